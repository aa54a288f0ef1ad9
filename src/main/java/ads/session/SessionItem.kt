package ads.session

/** An ad session entry; sessions are ordered by [sortValue] (KeyedComparator key 2). */
class SessionItem(val sortValue: Int)
