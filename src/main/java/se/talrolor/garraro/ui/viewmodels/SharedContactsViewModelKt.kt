/*
 * Holds package-level constants and a += operator that appends items to a LiveData list and
 * republishes it.
 */
@file:JvmName("SharedContactsViewModelKt")

package se.talrolor.garraro.ui.viewmodels

import androidx.lifecycle.MutableLiveData

const val TAG = "SharedContactsViewModel"

const val SAFETY_TRACKING_SUBSCRIBERS = "whoCanViewSafetyTracking"

/**
 * A null value starts a new list.
 */
operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
    val list = value ?: ArrayList()
    list.addAll(values)
    value = list
}
