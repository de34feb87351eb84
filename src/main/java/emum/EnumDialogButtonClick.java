package emum;

/**
 * The buttons of the app's dialogs. Each is reported to a DialogButtonListener as its own int.
 */
public enum EnumDialogButtonClick {
    OK(0), YES(1), NO(2), DISMISS(3), RATE(4);

    private final int buttonClicked;

    EnumDialogButtonClick(int buttonClicked) {
        this.buttonClicked = buttonClicked;
    }

    public int getButtonClicked() {
        return buttonClicked;
    }
}
