/*
 * Abstract RecyclerView view holder that only wraps the given item view.
 */
package se.talrolor.garraro.ui.friends

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
