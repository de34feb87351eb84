package interfaces;

/**
 * Told which button closed a dialog, as EnumDialogButtonClick.getButtonClicked() gives it.
 */
public interface DialogButtonListener {
    void ButtonClicked(int button);
}
