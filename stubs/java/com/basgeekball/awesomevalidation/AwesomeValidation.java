// Replacement for the form validation library, which is not served: each registered field must
// match its regex as a whole; a failing field shows its error text, a passing one loses it.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final List<EditText> fields = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        fields.add(activity.findViewById(viewId));
        patterns.add(Pattern.compile(regex));
        errors.add(activity.getString(errMsgId));
    }

    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            EditText field = fields.get(i);
            boolean matches = patterns.get(i).matcher(field.getText().toString()).matches();
            field.setError(matches ? null : errors.get(i));
            valid &= matches;
        }
        return valid;
    }
}
