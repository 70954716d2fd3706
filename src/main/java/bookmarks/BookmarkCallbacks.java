package bookmarks;

/**
 * What the bookmarks list tells its screen: whether the "no bookmarks" layout shows.
 */
public interface BookmarkCallbacks {
    void setNoBookmarksVisible(boolean visible);
}
