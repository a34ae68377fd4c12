/*
 * Data binding adapters that let layout XML set images, progress, strike-through, the add-image
 * button's look and repeated child views from bound values. Data binding picks an adapter by
 * attribute name and by the type of the bound expression, so the two "app:srcCompat" adapters
 * handle Uri and Friend values separately. Three adapters turn one GarageAddImageButtonState into
 * a background, a text colour and a label, so they must be changed together when states change.
 * Null inputs leave the view as it was, except in setEntries, which clears the group first.
 */
package se.talrolor.garraro.data

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import se.talrolor.garraro.BR
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.FriendModel
import se.talrolor.garraro.data.model.GarageAddImageButtonState
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.data.utils.setProfileImage

@BindingAdapter("app:srcCompat")
fun setImageWithUri(imageView: ImageView, uri: Uri?) {
    // A null Uri leaves the current image in place rather than clearing it.
    uri?.let { imageView.setImage(it) }
}

@BindingAdapter("app:srcCompat")
fun setImageWithFriend(imageView: ImageView, friend: Friend?) {
    // The profile image comes from the friend's userId and username; a null friend does nothing.
    friend?.let { imageView.setProfileImage(it.userId, it.username) }
}

@BindingAdapter("app:friendModelImage")
fun setImageWithFriend(imageView: ImageView, friend: FriendModel?) {
    friend?.let { imageView.setProfileImage(it.userId, it.name) }
}

@BindingAdapter("app:layout_scrollFlags")
fun setLayoutScrollFlags(toolbar: CollapsingToolbarLayout, flags: Int) {
    (toolbar.layoutParams as AppBarLayout.LayoutParams)
        .let {
            it.scrollFlags = flags
            toolbar.layoutParams = it
        }
}

@BindingAdapter("android:background")
fun setBackground(linearLayout: LinearLayout, state: GarageAddImageButtonState){
    // ADD and CHANGE each use their own drawable, and CHANGE_DARK_ONLY uses the dark change
    // drawable. Any other state keeps the existing background.
    when(state){
        GarageAddImageButtonState.ADD->{
            linearLayout.background = linearLayout.context.getDrawable(R.drawable.garage_add_image_button_add_style)
        }
        GarageAddImageButtonState.CHANGE->{
            linearLayout.background = linearLayout.context.getDrawable(R.drawable.garage_add_image_button_change_style)
        }

        GarageAddImageButtonState.CHANGE_DARK_ONLY -> {
            linearLayout.background = linearLayout.context.getDrawable(R.drawable.garage_add_image_button_change_style_dark)
        }
        else -> return
    }
}

@BindingAdapter("app:backgroundTintOrNull")
fun setBackgroundTint(frameLayout: FrameLayout, @ColorRes backgroundResource:Int?){
    // A null colour resource leaves the current tint in place.
    backgroundResource?.let { backgroundResourceInt ->
        frameLayout.backgroundTintList =
            ColorStateList.valueOf(frameLayout.context.getColor(backgroundResourceInt))
    }
}

@BindingAdapter("animatedProgress")
fun setAnimatedProgress(progressBar: ProgressBar, progress: Int) {
    // Animates from the bar's current value to the new one over 200 ms through the "progress"
    // property setter; for example, 20 to 80 passes through the values in between instead of
    // jumping.
    ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progress)
        .apply {
            duration = 200
            start()
        }
}

@BindingAdapter("animatedSecondaryProgress")
fun setAnimatedSecondaryProgress(progressBar: ProgressBar, progress: Int) {
    ObjectAnimator.ofInt(progressBar, "secondaryProgress", progressBar.secondaryProgress, progress)
        .apply {
            duration = 200
            start()
        }
}


@BindingAdapter("android:textColor")
fun setTextColor(textView: TextView, state: GarageAddImageButtonState){
    // ADD and CHANGE_DARK_ONLY use white text and CHANGE uses textColor; other states leave the
    // colour unchanged.
    when(state){
        GarageAddImageButtonState.ADD->{
            textView.setTextColor(textView.context.getColor(R.color.colorWhite))
        }
        GarageAddImageButtonState.CHANGE->{
            textView.setTextColor(textView.context.getColor(R.color.textColor))

        }
        GarageAddImageButtonState.CHANGE_DARK_ONLY -> {
            textView.setTextColor(textView.context.getColor(R.color.colorWhite))
        }
        else -> return
    }
}

@BindingAdapter("android:text")
fun setTextTitle(textView: TextView, state: GarageAddImageButtonState){
    // CHANGE and CHANGE_DARK_ONLY share the change_image label; other states keep the current
    // text.
    when(state){
        GarageAddImageButtonState.ADD -> {
            textView.text = textView.context.getString(R.string.add_image)
        }
        GarageAddImageButtonState.CHANGE -> {
            textView.text = textView.context.getString(R.string.change_image)
        }
        GarageAddImageButtonState.CHANGE_DARK_ONLY -> {
            textView.text = textView.context.getString(R.string.change_image)
        }
        else -> return
    }

}

@BindingAdapter("entries", "layout")
fun <T> setEntries(viewGroup: ViewGroup, entries: List<T>?, @LayoutRes layoutId: Int){
    // The children are rebuilt from scratch on every change, so a null or empty list leaves the
    // group empty.
    viewGroup.removeAllViews()
    entries?.let {
        val inflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each entry inflates the layout, attached to viewGroup, in list order. The layout should
        // declare a variable named data, or setVariable finds nothing to set.
        it.forEach { entry ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, viewGroup, true)
            // data binding variable id of the entry in the inflated layout
            binding.setVariable(BR.data, entry)
        }
    }
}

@BindingAdapter("strike")
fun strikeText(view: TextView, hasStrike: Boolean) {
    // Only the strike-through bit is set or cleared; other paint flags such as anti-aliasing stay
    // as they were.
    if (hasStrike) {
        view.paintFlags = view.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
    } else {
        view.paintFlags = view.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }
}
