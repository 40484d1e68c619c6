/*
 * Holds the web-service addresses that the app's activities pass to JSONParser.makeHttpRequest,
 * together with their form parameters. Every endpoint is an operation on the same .asmx service
 * and differs only in its trailing method name. One further field is a base folder for service
 * images. Most entries are constants. The first three can be reassigned.
 */
package in.zenrivex.gogreen;

public class Url {


    /**
     * These three fields are not final, so any code can replace them at run time, and every later
     * reader sees the new value. The other fields are compile-time constants.
     */
    public  static String URL_detail = "http://carwash.example/WebService.asmx/getServiceDetail";
    public static String URL_service = "http://carwash.example/WebService.asmx/getAllSubCategory";

    /**
     * The trailing slash means a file name can be appended straight onto this base.
     */
    public static String Image_url = "http://carwash.example/images/services/";

    public static final String URL_Login = "http://carwash.example/WebService.asmx/grtlogin";
    public static final String URL_Register="http://carwash.example/WebService.asmx/customerRegister";
    public static final String URL_forgotpassword="http://carwash.example/WebService.asmx/forgotpassword";

    public static final String URL_offernav="http://carwash.example/WebService.asmx/getoffernav";
    public static final String URL_planoffer="http://carwash.example/WebService.asmx/planoffer";

    public static final String URL_bookorder="http://carwash.example/WebService.asmx/getorder";
    public static final String URL_insertorder="http://carwash.example/WebService.asmx/getinsertorder";
    public static final String URL_TimeDetail="http://carwash.example/WebService.asmx/getalldetail";

    public static final String URL_unlimitedpack="http://carwash.example/WebService.asmx/getunlimitedwash";
    public static final String URL_threemonthpack="http://carwash.example/WebService.asmx/getthreemonthpack";
    public static final String URL_currntpack="http://carwash.example/WebService.asmx/grtpackcurrnt";
    public static final String URL_plan="http://carwash.example/WebService.asmx/plan";

    /**
     * allcoating's Displayallcoating fetches URL_getcoating without parameters. URL_allcotingorder
     * receives the on-screen total and the profile id from submitcoat.
     */
    public static final String URL_getcoating="http://carwash.example/WebService.asmx/getallcoating";
    public static final String URL_allcotingorder="http://carwash.example/WebService.asmx/insertallcoatorder";

    public static final String URL_Updateprofile="http://carwash.example/WebService.asmx/updateprofile";
    public static final String URL_location="http://carwash.example/WebService.asmx/insertlocation";
    public static final String URL_insertmembership="http://carwash.example/WebService.asmx/insertmembership";
    public static final String URL_profile="http://carwash.example/webservice.asmx/getProfile";
    
    public static final String URL_packdetail="http://carwash.example/WebService.asmx/getpackagedetail";
    public static final String URL_packageinsetorder="http://carwash.example/WebService.asmx/insertpackageorder";
    /**
     * These two endpoints feed the monthly and yearly lists in allpackgefinal. Each reply is read
     * through its RespCode and a Country array.
     */
    public static final String URL_packagemonth="http://carwash.example/WebService.asmx/getpackagemonth";
    public static final String URL_packageyear="http://carwash.example/WebService.asmx/getpackageyear";
    public static final String URL_allTimeDetail="http://carwash.example/WebService.asmx/gettime";

}
