package app.content

/** A content entry ServiceDiscoverer (mode 2) keeps as its listener slot; only its type is used. */
class ContentItem
