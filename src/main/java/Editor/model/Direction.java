package Editor.model;

/**
 * enthält die Zahlen den Richtungen
 *
 */
public enum Direction {

    /**
     * Richtungsoben
     */
    oben(0, "oben"),
    /**
     * Richtung obenRechts
     */
    obenRechts(1, "obenRechts"),
    /**
     * Richtung rechts
     */
    rechts(2, "rechts"),
    /**
     * Richtung untenRechts
     */
    untenRechts(3, "untenRechts"),
    /**
     * Richtung unten
     */
    unten(4, "unten"),
    /**
     * Richtung untenLinks
     */
    untenLinks(5, "untenLinks"),
    /**
     * Richtung links
     */
    links(6, "links"),
    /**
     * Richtung obenLinks
     */
    obenLinks(7, "obenLinks");
    /**
     * Directionindex
     */
    final int index;
    /**
     * Textrepräsentation
     */
    private final String label;

    /**
     * Konstruktion
     *
     * @param aIndex Directionindex
     * @param aLabel Textrepräsentation
     */
    Direction(int aIndex, String aLabel) {
        // The index must match the order 0..7 used by the neighbour offsets and fromIndex.
        this.index = aIndex;
        this.label = aLabel;
    }

    /**
     * Textrepräsentation
     *
     * @return Name
     */
    @Override
    public final String toString() {
        return this.label;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * Compares indexes; aDir must not be null.
     */
    public final boolean sameIndex(Direction aDir) {
        if (this.index == aDir.index) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * liefert die Richtung zu einem Index
     *
     * @param aIndex Richtungsindex
     * @return passende Richtung, bei unbekanntem Index oben
     */
    public static Direction fromIndex(int aIndex) {
        // Unknown indexes fall back to oben instead of failing.
        switch (aIndex) {
            case 0:
                return oben;
            case 1:
                return obenRechts;
            case 2:
                return rechts;
            case 3:
                return untenRechts;
            case 4:
                return unten;
            case 5:
                return untenLinks;
            case 6:
                return links;
            case 7:
                return obenLinks;
            default:
                return oben;
        }
    }
}
