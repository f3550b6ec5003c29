// Stand-in for BadgeView (not served): a badge bound to a view; setters return the badge for
// chaining.
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    /** Gravity.* of the corner of the target that the badge sits on. */
    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackground(Drawable drawable);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    /** A number above 0 is shown (above 99 as "99+"), -1 shows a dot, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    void hide(boolean animate);
}
