/*
 * Helpers that change the ArrayList inside a MutableLiveData in place and then post that same list
 * back, so observers hear of the change. If the LiveData holds null, the change is skipped but
 * null is still posted.
 */
package se.talrolor.garraro.data.utils

import androidx.lifecycle.MutableLiveData

fun <T> appendToMutableList(liveList: MutableLiveData<ArrayList<T>>, newItem: T, index: Int = -1) {
    if (index == -1)
        liveList.value?.add(newItem)
    else
        liveList.value?.add(index, newItem)
    liveList.postValue(liveList.value)
}
@JvmName("appendToMutableListOf") fun <T> MutableLiveData<ArrayList<T>>.appendToMutableList(newItem: T, index: Int = -1) = appendToMutableList(this, newItem, index)

fun <T> replaceItemInMutableList(liveList: MutableLiveData<ArrayList<T>>, newItem: T, index: Int) {
    // An index of -1 appends the item instead of replacing one.
    if (index == -1)
        liveList.value?.add(newItem)
    else
        liveList.value?.set(index, newItem)
    liveList.postValue(liveList.value)
}

fun <T> removeFromMutableList(liveList: MutableLiveData<ArrayList<T>>, item: T) {
    liveList.value?.remove(item)
    liveList.postValue(liveList.value)
}
@JvmName("removeFromMutableListOf") fun <T> MutableLiveData<ArrayList<T>>.removeFromMutableList(item: T) = removeFromMutableList(this, item)

fun <T> getSubArrayList(list: ArrayList<T>, startIndex: Int, endIndex: Int): ArrayList<T> {
    // endIndex is inclusive and both ends are capped at the list size: with size 5, start 2 and
    // end 9, this copies subList(2, 5), which holds items 2 to 4.
    return ArrayList(list.subList((startIndex).coerceAtMost(list.size), (endIndex+1).coerceAtMost(list.size)))
}
