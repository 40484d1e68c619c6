// Replacement for the form validation library, which is not served: the one style the app uses.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
