/*
 * Shows a two-button kilometer/miles switch inside a preference row, and keeps the choice in
 * SharedPreferences and in the user's Firestore record. Binding restores the selection from the
 * stored key. A tap first flips the buttons and stores the unit locally, then save() reads the
 * button state and sends the same unit to Firestore. setButton lets outside code change the
 * highlight without storing anything.
 */
package se.talrolor.garraro.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.UserField

/**
 * Custom preference class to show if distance units should be displayed in
 * miles or kilometers.
 */

class DistanceUnitPreference: SwitchPreferenceCompat {

    /**
     * Assigned only in onBindViewHolder, so calling setButton before the row is bound throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var kmButton: Button
    private lateinit var milesButton: Button

    constructor(context: Context): super(context)

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int): super(context, attributeSet, defStyle)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        kmButton = holder.findViewById(R.id.km_button) as Button
        milesButton = holder.findViewById(R.id.miles_button) as Button

        // Check current distance unit from SharedPreferences and select the associated buttons
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key, or a value that matches neither unit, leaves both buttons as they were.
        val unit = sharedPrefs.getString(DistanceUnit.sharedPrefKey, null)
        if (unit != null) {
            if (unit == DistanceUnit.KILOMETER.distanceUnit) {
                // Besides selecting the button, this writes the same kilometer value back to
                // SharedPreferences on every bind.
                setKilometerUnit()
            } else if (unit == DistanceUnit.MILES.distanceUnit) {
                setMilesUnit()
            }
        }

        // Set on click listeners for the two buttons
        // The user can only select one here.
        kmButton.setOnClickListener {
            // The selection must change before save(), because save() derives the unit from
            // kmButton.isSelected.
            setKilometerUnit()
            save()
        }
        milesButton.setOnClickListener {
            setMilesUnit()
            save()
        }
    }


    private fun setKilometerUnit() {
        if (!kmButton.isSelected) {
            kmButton.isSelected = true
        }

        if (milesButton.isSelected) {
            milesButton.isSelected = false
        }

        // Store preferred distance unit in SharedPreferences
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putString(DistanceUnit.sharedPrefKey, DistanceUnit.KILOMETER.distanceUnit)
        // commit() writes synchronously and returns whether it succeeded, but the result is
        // ignored.
        editor.commit()
    }

    private fun setMilesUnit() {
        if (!milesButton.isSelected) {
            milesButton.isSelected = true
        }

        if (kmButton.isSelected) {
            kmButton.isSelected = false
        }

        // Store preferred distance unit in SharedPreferences
        val editor = preferenceManager.sharedPreferences?.edit()
        // The editor comes from the preference manager's SharedPreferences. When that is null the
        // buttons still switch but nothing is stored; otherwise apply() writes in the background.
        editor?.putString(DistanceUnit.sharedPrefKey, DistanceUnit.MILES.distanceUnit)
        editor?.apply()
    }

    private fun save() {
        // Store the preferred distance unit
        // in firebase
        val unit = when {
            // Any state other than kilometers selected maps to miles, including neither button
            // being selected.
            kmButton.isSelected -> DistanceUnit.KILOMETER.distanceUnit

            else -> DistanceUnit.MILES.distanceUnit
        }
        val fields = hashMapOf<UserField, Any?>(UserField.DISTANCE_UNIT to unit)
        // All three callbacks are empty, so a failed Firestore write is not reported and the local
        // value stays as chosen.
        FirestoreManager.saveUser(fields, object: UpdateCallback {
            override fun onSuccess(id: String?) {
            }

            override fun onError(exception: Exception?) {
            }

            override fun onLoading(loading: Boolean) {
            }
        }, null, null)
    }

    /**
     * Set the button selected depending on the distance unit input
     */
    fun setButton(distanceUnit: DistanceUnit?) {
        // Only toggles selection: nothing is written to SharedPreferences or Firestore, and null
        // leaves both buttons unchanged.
        when(distanceUnit) {
            DistanceUnit.KILOMETER -> {
                kmButton.isSelected = true
                milesButton.isSelected = false
            }
            DistanceUnit.MILES -> {
                milesButton.isSelected = true
                kmButton.isSelected = false
            }
            else -> {}
        }
    }

}
