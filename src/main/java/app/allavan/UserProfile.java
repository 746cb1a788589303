/*
 * Read-only user profile built from a Bundle through create, which requires the id key and reads
 * the other fields under the matching string constants. Fields are protected with getters only, so
 * outside code in other packages can read but not set them after creation. toString lists every
 * field in a fixed order.
 */
package app.allavan;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class UserProfile {
    protected String id;
    protected String displayName;
    protected String firstName;
    protected String lastName;
    protected String email;
    protected String description = null;
    /**
     * Stays false when the bundle has no verification flag.
     */
    protected boolean emailVerified;

    /**
     * These names are the Bundle keys that create reads.
     */
    public static final String ID = "id";
    public static final String DISPLAY_NAME = "displayName";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String DESCRIPTION = "description";
    public static final String EMAIL = "email";
    public static final String EMAIL_VERIFIED = "emailVerified";

    /**
     * Gives access to a UserProfile's <i>description</i> field.
     * @return The description of the user, or <b>null</b> if there is no description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gives access to a UserProfile's <i>id</i> field.
     * @return The id of this user.
     */
    public String getId() {
        return id;
    }

    public String getDisplayName() { return displayName; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getEmail() { return email; }
    public boolean isEmailVerified() { return emailVerified; }

    /**
     * Produces text like UserProfile{id:7, first:Ann, last:null, ...}; missing values print as
     * null.
     */
    public String toString() {
        String s = "id:"+id + ", ";
        s += "first:"+firstName +", ";
        s += "last:"+lastName + ", ";
        s += "displayName:" + displayName+ ", ";
        s += "description:"+description+ ", ";
        s += "email:"+email+ ", ";
        s += "verified:"+emailVerified;
        return "UserProfile{"+s+"}";
    }

    /**
     * Returns null when the bundle is null or lacks the id key; other missing keys leave their
     * fields null and emailVerified false, as Bundle defaults give.
     */
    public static UserProfile create (@Nullable Bundle userBundle) {
        UserProfile up = null;
        if (userBundle != null && userBundle.containsKey(ID)) {
            up = new UserProfile();
            up.id = userBundle.getString(ID);
            up.displayName = userBundle.getString(DISPLAY_NAME);
            up.firstName = userBundle.getString(FIRST_NAME);
            up.lastName = userBundle.getString(LAST_NAME);
            up.description = userBundle.getString(DESCRIPTION);
            up.email = userBundle.getString(EMAIL);
            up.emailVerified = userBundle.getBoolean(EMAIL_VERIFIED);
        }
        return up;
    }
}
