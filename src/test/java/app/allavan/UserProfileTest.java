/*
 * Robolectric test of UserProfile.create on a Bundle. A null bundle, or one without an ID, must
 * yield null, and a full bundle must map every key into the fields that toString shows.
 */
package app.allavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    @Test
    public void createReadsEveryKeyAndNeedsAnId() {
        Bundle bundle = new Bundle();
        bundle.putString(UserProfile.DISPLAY_NAME, "Ann L");
        // A display name alone is not enough: without an ID, create returns null.
        assertNull(UserProfile.create(null));
        assertNull(UserProfile.create(bundle));

        bundle.putString(UserProfile.ID, "42");
        bundle.putString(UserProfile.FIRST_NAME, "Ann");
        bundle.putString(UserProfile.LAST_NAME, "Lee");
        bundle.putString(UserProfile.DESCRIPTION, "tester");
        bundle.putString(UserProfile.EMAIL, "ann@example.com");
        bundle.putBoolean(UserProfile.EMAIL_VERIFIED, true);
        UserProfile profile = UserProfile.create(bundle);
        assertEquals("UserProfile{id:42, first:Ann, last:Lee, displayName:Ann L, description:tester, "
                + "email:ann@example.com, verified:true}", profile.toString());
        // The email-verified flag is stored and read as a boolean, not as a string.
        assertTrue(profile.isEmailVerified());
    }
}
