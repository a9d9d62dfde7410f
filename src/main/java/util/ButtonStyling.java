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
        // The gravity goes first: before the first layout it only takes effect through the tint's
        // update, otherwise the text would be measured beside the icon and wrap.
        button.setIconGravity(MaterialButton.ICON_GRAVITY_TOP);
        // The tint is the text's colour state list, so the icon follows the text when pressed or
        // disabled.
        button.setIconTint(button.getTextColors());
    }
}
