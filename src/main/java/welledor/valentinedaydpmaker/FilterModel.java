package welledor.valentinedaydpmaker;

/**
 * Holds one drawable resource id that FilterAdapter decodes as a preview.
 */
public class FilterModel {

    private int id;
    private int reserved = 0;

    public FilterModel(int id) {
        this.id = id;
    }

    public int FilterId() {
        return id;
    }

}
