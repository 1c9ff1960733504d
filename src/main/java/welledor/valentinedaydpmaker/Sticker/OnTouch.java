package welledor.valentinedaydpmaker.Sticker;

/**
 * Drops the edit border of the sticker being edited.
 */
public interface OnTouch {

    void removeBorder();
}
