package util;

import com.google.android.material.button.MaterialButton;

/**
 * The look of the app's icon-and-text buttons: the icon takes the text's colour and sits above
 * the text.
 */
public final class ButtonStyling {

    private ButtonStyling() {
    }

    public static void apply(MaterialButton button) {
        button.setIconTint(button.getTextColors());
        button.setIconGravity(MaterialButton.ICON_GRAVITY_TOP);
    }
}
