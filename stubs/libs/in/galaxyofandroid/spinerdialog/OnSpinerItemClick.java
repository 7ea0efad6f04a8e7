// Stand-in for the searchable spinner dialog library (in.galaxyofandroid.spinerdialog), which no
// registry here serves.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    /**
     * Gets the picked item and its position in the full list, whatever the filter showed.
     */
    void onClick(String item, int position);
}
