package in.zenrivex.gogreen;

/**
 * One row of a list read from the web service; each screen fills the fields it shows.
 */
public class Data {

    // service categories
    public String scategory, subid, simage;

    // coatings
    public String allcoatname, allcoatsmall, allcoatpre;
    public boolean allcoatsmallticked, allcoatpreticked;

    // packages
    public String packagename, packageprice, packageid;
    public String packageyearname, packageyearprice;
    public String packagesixname, packagesixprice;
    public String packagethreename, packagethreeprice, packagethreeid;
    public String packageunlimitedname, packageunlimitedprice, packageunlimitedid;
    public String detail;

    // membership plans
    public String planid, planname;

    // my orders
    public String myord_servicenm, myord_price, myord_serv_type, myord_date, myord_minute, myord_img;

    public String getPackageid() {
        return packageid;
    }

    public String getPackagethreeid() {
        return packagethreeid;
    }

    public String getPackageunlimitedid() {
        return packageunlimitedid;
    }

    /**
     * The plan's id, as the membership spinner reads it.
     */
    public String getPlanid() {
        return planid;
    }
}
