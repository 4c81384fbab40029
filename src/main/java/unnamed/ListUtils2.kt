/*
 * Appends to a list stored as null, one bare element or an ArrayList, and returns the holder to
 * store back.
 */
package unnamed

object ListUtils2 {
    fun appendToList(list: Any?, element: Any?): Any? {
        var newList: Any?
        if (list == null) {
            // With no list yet, the bare element itself becomes the result, not a one-item list.
            newList = collapseList(element)
        } else if (list is ArrayList<*>) {
            // An existing ArrayList is changed in place and returned, so every holder of it sees
            // the new element.
            val castedList = list as ArrayList<Any?>
            castedList.add(element)
            newList = collapseList(castedList)
        } else {
            val resultList = ArrayList<Any?>(4)
            resultList.add(list)
            resultList.add(element)
            newList = collapseList(resultList)
        }
        return newList
    }

    fun collapseList(rawList: Any? = null): Any? {
        return rawList
    }
}
