package app.search

/**
 * How many rows one search returns at the most.
 */
enum class SearchOptions(val limit: Int) {
    /**
     * DEFAULT caps findWords at 100 rows through SQL LIMIT.
     */
    DEFAULT(100)
}
