// Stand-in for the relayout-request kinds of Compose UI's internal DepthSortedSetsForDifferentPasses.add.
package layout;

public enum InvalidationType {
    OFFLINE, DOWNLOAD, OFFLINE_OR_FAILED, DOWNLOAD_OR_FAILED
}
