/*
 * Shows a bottom sheet of share targets for a route and passes the chosen target, with the route,
 * back to a listener. onCreateView inflates the data-bound layout, then setupUI runs two steps in
 * order. First it builds shareTypes from the media model's type and from which external apps are
 * installed. Then it sets the Compose content that draws that list. Tapping a target reports it
 * and closes the sheet, while the close button only closes it.
 */
package se.talrolor.garraro.ui.shareroute

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.ShareItem
import se.talrolor.garraro.data.model.MediaModel
import se.talrolor.garraro.data.model.PlannedRouteMediaModel
import se.talrolor.garraro.data.model.RouteMediaModel
import se.talrolor.garraro.databinding.ShareBottomSheetBinding

/**
 * The model and listener are held as constructor properties, not in the arguments bundle. The
 * model's type decides which targets appear and is passed back with every selection; a model of
 * neither route type gives an empty list.
 */
class ShareBottomSheetDialogFragment(val mediaModel: MediaModel? = null,
                                     val callback: ShareBottomSheetClickListener? = null) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView before setupUI runs, because setupComposeView reads
     * binding.composeView.
     */
    private lateinit var binding : ShareBottomSheetBinding

    /**
     * A plain var, not Compose state. The content reads it when it is composed, so it must be
     * filled before then, and later changes do not redraw the row.
     */
    private var shareTypes: List<ShareItem> = listOf()
    /**
     * Candidate apps, each kept only when its package is installed. filter keeps this order, so
     * the row shows WhatsApp before Facebook before Messenger.
     */
    private val externalShareItems = listOf(ShareItem.WHATSAPP, ShareItem.FACEBOOK, ShareItem.MESSENGER)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (screen or process rebuilt) through the no-argument constructor,
        // without the media and listener a bundle cannot carry: the sheet closes before it shows.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.share_bottom_sheet,
            container, false)

        setupUI()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundResource(R.color.colorTransparent)
    }

    private fun setupUI() {
        setupShareTypesList()
        setupComposeView()
    }

    private fun setupShareTypesList(){
        // For example, a RouteMediaModel with only WhatsApp installed gives CHAT, SHARE_IMAGE,
        // MESSAGES, WHATSAPP, COPY_LINK, MORE: six items, with the external apps always between
        // the fixed leading and trailing entries.
        val shareExternal = externalShareItems.filter { it.getPackageName().isPackageInstalled() }

        if(mediaModel is RouteMediaModel) {
            shareTypes = listOf(ShareItem.CHAT, ShareItem.SHARE_IMAGE, ShareItem.MESSAGES) +
                    shareExternal + listOf(ShareItem.COPY_LINK, ShareItem.MORE)
        }
        else if (mediaModel is PlannedRouteMediaModel) {
            // Planned routes get the same list without SHARE_IMAGE.
            shareTypes = listOf(ShareItem.CHAT, ShareItem.MESSAGES) +
                    shareExternal + listOf(ShareItem.COPY_LINK, ShareItem.MORE)
        }
        else {
            shareTypes = listOf()
        }
    }

    /**
     * Asks the package manager for the package info and treats a NameNotFoundException as absent.
     * A null or empty name, or a fragment with no context, counts as not installed without asking.
     */
    private fun String?.isPackageInstalled(): Boolean {
        return if (isNullOrEmpty()) false else try {
            val packageManager = context?.packageManager ?: return false
            packageManager.getPackageInfo(this, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @Composable
    private fun shareItemList(shareTypes: List<ShareItem>) {
        // Horizontal lazy row with 8dp at both ends and 8dp between items.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(shareTypes) {
                shareItem(it)
            }
        }
    }

    /**
     * Draws one 72dp-wide cell: a coloured circle holding the icon, an optional badge, and a
     * centred label. The whole cell is clickable without a ripple, and the circle has its own
     * clickable with the default indication; both do the same thing.
     */
    @Composable
    internal fun shareItem(item: ShareItem) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .width(72.dp)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    // The non-null assertion holds because items exist only when mediaModel is a
                    // RouteMediaModel or PlannedRouteMediaModel. The listener is told first, then
                    // the sheet closes.
                    callback?.onItemSelected(item, mediaModel!!)
                    dismiss()
                }
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The circle is 64dp inside the 72dp cell, so about 4dp of space remains on each
                // side. Items without their own background use the shared default colour.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(
                            colorResource(id = item.backgroundResource ?: R.color.share_button_background)
                        )
                        .size(SHARE_ITEM_HEIGHT.dp)
                        .clickable {
                            callback?.onItemSelected(item, mediaModel!!)
                            dismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(item.iconResource),
                        contentDescription = null,
                        modifier = Modifier.size(INTERNAL_IMAGE_HEIGHT_WIDTH.dp)
                    )
                }
                // Badge for items flagged isGarraro. drawBehind comes before padding, so the black
                // circle fills the full 24dp while the image shrinks to 24 − 2×3 = 18dp, leaving a
                // 3dp black ring. BottomEnd places it at the cell's lower right, overlapping the
                // circle's edge.
                if (item.isGarraro) {
                    Image(
                        painter = painterResource(R.drawable.garraro),
                        contentDescription = null,
                        modifier = Modifier
                            .size(SQUIRCLE_IMAGE_HEIGHT_WIDTH.dp)
                            .drawBehind {
                                drawCircle(Color.Black)
                            }
                            .padding(3.dp)
                            .align(Alignment.BottomEnd)
                    )
                }
            }
            Spacer(
                modifier = Modifier.size(6.dp)
            )
            // The label spans the cell's full 72dp so that centring lines it up under the circle.
            Text(
                text = stringResource(item.stringResource),
                modifier = Modifier
                    .fillMaxWidth(),
                style = TextStyle(
                    color = colorResource(id = R.color.textColor),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    /**
     * Lays out, top to bottom: a drag handle, a header row with title, route name and close
     * button, the share row, and a 64dp bottom spacer.
     */
    private fun setupComposeView(){
        binding.composeView.setContent {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // handle
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(colorResource(id = R.color.modal_handle))
                            .size(width = 58.dp, height = 4.dp)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                ) {
                    // weight(1F) gives the title column all the width left after the 32dp close
                    // button.
                    Column(
                        modifier = Modifier
                            .weight(1F)
                    ) {
                        Text(
                            text = stringResource(id = R.string.Share_route),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 4.dp),
                            style = TextStyle(
                                color = colorResource(id = R.color.textColor),
                                fontSize = 28.sp,
                                fontWeight = FontWeight(700),
                                letterSpacing = 0.38.sp,
                                lineHeight = 34.sp
                            )
                        )
                        // Both route types expose a name. Any other model shows an empty subtitle,
                        // which matches the empty share row.
                        Text(
                            text = when(mediaModel) {
                                is PlannedRouteMediaModel -> mediaModel.name
                                is RouteMediaModel -> mediaModel.name
                                else -> ""
                            },
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(
                                color = colorResource(id = R.color.modal_handle),
                                fontSize = 17.sp,
                                fontWeight = FontWeight(600),
                                lineHeight = 22.sp
                            )
                        )
                    }
                    // Closes the sheet without calling the listener.
                    Image(
                        painter = painterResource(id = R.drawable.modal_close_button),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .clickable {
                                dismiss()
                            }
                    )
                }
                // Reads the field filled by setupShareTypesList, which setupUI runs before setting
                // this content.
                shareItemList(shareTypes)
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(64.dp)
                )
            }
        }
    }
    /**
     * Sizes in dp: the icon circle, the icon inside it, and the corner badge.
     */
    companion object {
        private const val SHARE_ITEM_HEIGHT = 64
        private const val INTERNAL_IMAGE_HEIGHT_WIDTH = 40
        private const val SQUIRCLE_IMAGE_HEIGHT_WIDTH = 24
    }
}
