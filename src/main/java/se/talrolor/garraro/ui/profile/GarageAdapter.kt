/*
 * Shows one profile's vehicles, parts, gallery images and section headers in a single
 * RecyclerView. getItemViewType sorts each list element by its runtime type (MCModel, PartModel,
 * HeaderType or ByteArray) into a ViewType code. onCreateViewHolder inflates the matching binding
 * into a holder, and onBindViewHolder picks a fill routine by holder class. isOtherUser decides
 * whether add and edit buttons are shown and which wording the empty-section texts use, and taps
 * are passed to the optional listener. Vehicles and parts share the list, so a part row can search
 * it for the vehicle it is connected to.
 */
package se.talrolor.garraro.ui.profile

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.imageviewer.StfalconImageViewer
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.animateRotation
import se.talrolor.garraro.data.extensions.fadeInAnimation
import se.talrolor.garraro.data.extensions.fadeOutAnimation
import se.talrolor.garraro.data.extensions.setTextAnimated
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.setPartImage
import se.talrolor.garraro.data.utils.setVehicleImage
import se.talrolor.garraro.data.utils.toCommaSeparatedString
import se.talrolor.garraro.databinding.AddItemBoxBinding
import se.talrolor.garraro.databinding.GalleryHeaderBinding
import se.talrolor.garraro.databinding.GalleryHeaderEmptytextBinding
import se.talrolor.garraro.databinding.GalleryProfileItemBinding
import se.talrolor.garraro.databinding.GarageHeaderBinding
import se.talrolor.garraro.databinding.GarageHeaderEmptytextBinding
import se.talrolor.garraro.databinding.PartItemBinding
import se.talrolor.garraro.databinding.PartsHeaderBinding
import se.talrolor.garraro.databinding.VehicleItemBinding

/**
 * The list holds elements of mixed types in display order. distanceUnit only sets the mileage
 * label. A null listener means add and edit taps do nothing.
 */
class GarageAdapter(
    private val activity: Activity,
    private var list: ArrayList<Any> = ArrayList(),
    private var firstName: String? = null,
    private var isOtherUser: Boolean = false,
    private val distanceUnit: DistanceUnit = DistanceUnit.KILOMETER,
    private val listener: GarageAndGalleryOnItemSelectedListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compares viewType against each ViewType code in turn. An unknown code, such as the -1 that
     * getItemViewType returns for unrecognised elements, reaches the fallback at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ViewType.VEHICLE.type) {
            val binding = VehicleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VehicleHolder(binding, parent.context)
        } else if (viewType == ViewType.PART.type) {
            val binding = PartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PartHolder(binding, parent.context)
        } else if (viewType == ViewType.GALLERY.type) {
            val binding = GalleryProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GalleryHolder(binding)
        } else if (viewType == ViewType.GALLERY_HEADER.type) {
            val binding = GalleryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GalleryHeaderHolder(binding)
        } else if (viewType == ViewType.GARAGE_HEADER.type) {
            val binding = GarageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GarageHeaderHolder(binding)
        } else if (viewType == ViewType.PARTS_HEADER.type) {
            val binding = PartsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PartsHeaderHolder(binding)
        } else if (viewType == ViewType.GARAGE_HEADER_TEXT.type) {
            val binding = GarageHeaderEmptytextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GarageHeaderTextHolder(binding)
        } else if (viewType == ViewType.GALLERY_HEADER_TEXT.type) {
            val binding = GalleryHeaderEmptytextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GalleryHeaderTextHolder(binding)
        }
        // Fallback holder wrapping a bare empty View. No branch of onBindViewHolder matches it, so
        // the row stays blank.
        return object: RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun getItemCount(): Int = list.size

    /**
     * Dispatches on holder class, not on the list element. Each holder type can only come from the
     * view type produced for its element, which keeps the casts in the bind routines consistent.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is VehicleHolder -> onBindVehicles(holder, position)
            is PartHolder -> onBindParts(holder, position)
            is GalleryHolder -> {
                val requests = GlideApp.with(holder.itemView)
                // Gallery elements are raw image bytes, loaded through Glide and center-cropped.
                // The cast holds because GALLERY is returned only for ByteArray elements.
                requests.load(list[position] as ByteArray).centerCrop().into(holder.binding.galleryProfileImage)
            }
            is GalleryHeaderHolder -> {
                // On another user's profile the add button is hidden. Otherwise it reports the
                // press to the listener.
                if (isOtherUser) {
                    holder.binding.galleryButton.visibility = GONE
                } else {
                    holder.binding.galleryButton.setOnClickListener {
                        listener?.onGalleryAddPress()
                    }
                }
            }
            is GalleryHeaderTextHolder -> {
                if (isOtherUser) {
                    // Builds firstName, or the R.string.this_ text when firstName is null,
                    // followed by a space and the come-back message.
                    holder.binding.emptyGalleryText.text = "${firstName ?: activity.getString(R.string.this_)} ${activity.getString(R.string.gallery_empty_come_back)}"
                } else {
                    holder.binding.emptyGalleryText.text = activity.getString(R.string.add_pictures_to_gallery)
                }
            }
            is GarageHeaderHolder -> {
                if (isOtherUser) {
                    holder.binding.garageButton.visibility = GONE
                } else {
                    holder.binding.garageButton.setOnClickListener {
                        listener?.onGarageAddPress()
                    }
                }
            }
            is GarageHeaderTextHolder -> {
                if (isOtherUser) {
                    // Same pattern as the gallery text, but the fallback is R.string.this_user.
                    holder.binding.emptyGarageText.text = "${firstName ?: activity.getString(
                        R.string.this_user)} ${activity.getString(R.string.no_bikes_accessories_yet)}"
                } else {
                    holder.binding.emptyGarageText.text = activity.getString(R.string.fill_up_garage)
                }
            }
        }
    }

    /**
     * HeaderType elements carry their own ViewType, so a single branch covers all five header
     * kinds. Anything unrecognised returns -1.
     */
    override fun getItemViewType(position: Int): Int =
        when(list[position]) {
            is MCModel -> ViewType.VEHICLE.type
            is PartModel -> ViewType.PART.type
            is HeaderType -> {
                (list[position] as HeaderType).viewType.type
            }
            is ByteArray -> ViewType.GALLERY.type
            else -> -1
        }

    /**
     * Fills a vehicle row and wires its edit button, the expand/collapse toggle and the
     * full-screen image viewer.
     */
    private fun onBindVehicles(holder: VehicleHolder, position: Int) {
        // An element that is not an MCModel binds as a default MCModel instead of throwing.
        val vehicle: MCModel = list[position] as? MCModel ?: MCModel()
        holder.bind(vehicle)
        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the previous row's state.
        if (isOtherUser) {
            holder.editButtonVehicle.visibility = GONE
        } else {
            holder.editButtonVehicle.visibility = VISIBLE
        }
        holder.editButtonVehicle.setOnClickListener {
            listener?.onVehicleEdit(vehicle)
        }
        holder.moreInfoText.text = activity.getString(R.string.details)
        // Shows the mileage, a space, then the localized unit label that
        // getPresentableDistanceUnit returns for distanceUnit.
        holder.mileageText.text = "${vehicle.mileage} ${activity.getString(getPresentableDistanceUnit(distanceUnit))}"

        // The toggle decides its direction from the current visibility of the info container. When
        // it is GONE, the container fades in, the button rotates to 135 degrees over 500 ms and
        // the label becomes close. Otherwise all three return to their collapsed state.
        holder.buttonContainer.setOnClickListener {
            if (holder.infoListContainer.visibility == GONE) {
                holder.infoListContainer.fadeInAnimation {}
                holder.button.animateRotation(135f, 500)
                holder.moreInfoText.setTextAnimated(activity.getString(R.string.close), 500)
            } else {
                holder.infoListContainer.fadeOutAnimation(visibility = GONE) {}
                holder.button.animateRotation(0f, 500)
                holder.moreInfoText.setTextAnimated(activity.getString(R.string.details), 500)
            }
        }

        holder.title.text = toCommaSeparatedString(vehicle.brand, vehicle.model)
        // The image is loaded only when there is both an id and hasImage. Otherwise the ImageView
        // is left empty.
        GlideApp.with(holder.itemView).clear(holder.vehicleImage)
        holder.vehicleImage.setImageDrawable(null)
        vehicle.vehicleId?.let {
            if (vehicle.hasImage) {
                holder.vehicleImage.setVehicleImage(it)
            }
        }
        // The viewer receives a single bitmap copied from whatever the thumbnail currently
        // displays, not a fresh download. It opens on a transparent background with a transition
        // from the thumbnail.
        holder.vehicleImage.setOnClickListener {
            if (vehicle.hasImage) {
                val images = ArrayList<Bitmap>()
                images.add(holder.vehicleImage.drawable.toBitmap())
                StfalconImageViewer.Builder(holder.ctx, images) { view, image ->
                    GlideApp.with(holder.ctx).load(image).into(view)
                }.withBackgroundColorResource(R.color.colorTransparentBackground)
                    .withTransitionFrom(holder.vehicleImage).show()
            }
        }
    }

    /**
     * Fills a part row: title, category label, connected vehicle, image, edit button and image
     * viewer.
     */
    private fun onBindParts(holder: PartHolder, position: Int) {
        val part: PartModel = list.get(position) as? PartModel ?: PartModel()
        holder.bind(part)
        // onCreateViewHolder only builds PartHolder with a PartItemBinding, so this is true for
        // every holder created there.
        if (holder.isPartModel) {
            holder.title!!.text = toCommaSeparatedString(
                part.brand,
                part.model
            )
            // when is used as an expression over PartCategoryType, so it must cover every
            // category. A new category needs a branch here and in the loop below.
            holder.categoryPickerType?.text = when (part.partCategory) {
                PartCategoryType.VEHICLE_PART -> activity.getString(R.string.vehicle_part)
                PartCategoryType.APPAREL -> activity.getString(R.string.apparel)
                PartCategoryType.GADGET -> activity.getString(R.string.gadget)
                PartCategoryType.OTHER -> activity.getString(R.string.other)
            }

            // Resets the connection text and icon before the search, because a recycled holder may
            // still show a previous part's connection.
            holder.connectedText?.text = ""
            holder.connectedIcon?.visibility = GONE

            // Scans the whole list on every bind, so cost grows with list size. If several
            // vehicles match, the last one written wins.
            for (item in list) {
                if (item is MCModel && part.connectedToVehicleId == item.vehicleId) {
                    // then the part is connected to a vehicle
                    holder.connectedText?.text = toCommaSeparatedString(item.brand,
                        item.model)
                    holder.categoryPickerType?.text = when (part.partCategory) {
                        PartCategoryType.VEHICLE_PART -> activity.getString(R.string.vehicle_part)
                        PartCategoryType.APPAREL -> activity.getString(R.string.apparel)
                        PartCategoryType.GADGET -> activity.getString(R.string.gadget)
                        PartCategoryType.OTHER -> activity.getString(R.string.other)
                    }
                    holder.connectedIcon?.visibility = VISIBLE
                }
            }
            // Loads the image by part id whenever an id exists. Opening the viewer is still gated
            // on hasImage below.
            if (part.partId != null) {
                holder.partImage?.setPartImage(part.partId!!)
            }
            // Other users get no edit button. Otherwise a tap sends the part bound at this
            // position to the listener.
            if (isOtherUser) {
                holder.editButtonPart?.visibility = GONE
            } else {
                holder.editButtonPart?.setOnClickListener {
                    listener?.onPartEdit(part)
                }
            }
            // Same single-bitmap viewer as vehicle rows, taken from the part thumbnail's current
            // drawable.
            holder.partImage?.setOnClickListener {
                if (part.hasImage) {
                    val images = ArrayList<Bitmap>()
                    images.add(holder.partImage!!.drawable.toBitmap())
                    StfalconImageViewer.Builder(holder.ctx, images) { view, image ->
                        GlideApp.with(holder.ctx).load(image).into(view)
                    }.withBackgroundColorResource(R.color.colorTransparentBackground)
                        .withTransitionFrom(holder.partImage).show()
                }
            }
        }
    }

    /**
     * Accepts any ViewDataBinding and exposes its views through safe casts. Part fields are null
     * unless the binding is a PartItemBinding, and container is null unless it is an
     * AddItemBoxBinding.
     */
    inner class PartHolder(val binding: ViewDataBinding, val context: Context): RecyclerView.ViewHolder(binding.root) {

        val isPartModel = binding is PartItemBinding
        private val partModelBinding = binding as? PartItemBinding
        private val addItemBinding = binding as? AddItemBoxBinding
        val title = partModelBinding?.title
        val partImage = partModelBinding?.partImage
        val container = addItemBinding?.container
        val editButtonPart = partModelBinding?.editButton
        val connectedText = partModelBinding?.connectedText
        val connectedIcon = partModelBinding?.connectedIcon
        val ctx = context
        val categoryPickerType = partModelBinding?.categoryPickerText

        /**
         * Sets the data-binding part variable only for part layouts. Other layouts have no such
         * variable.
         */
        fun bind(part: PartModel) {
            if (isPartModel) {
                partModelBinding?.part = part
            }
        }
    }

    /**
     * Caches the vehicle layout's views so onBindVehicles can reach them directly. bind hands the
     * model to data binding.
     */
    inner class VehicleHolder(val binding: VehicleItemBinding, val context: Context): RecyclerView.ViewHolder(binding.root) {

        val vehicleImage = binding.vehicleImage
        val title = binding.title
        val button = binding.button
        val infoListContainer = binding.infoListContainer
        val buttonContainer = binding.buttonRightContainer
        val moreInfoText = binding.moreInfoText
        val editButtonVehicle = binding.editButton
        val mileageText = binding.mileage
        val ctx = context

        fun bind(vehicle: MCModel) {
            binding.vehicle = vehicle
        }
    }

    /**
     * The header and gallery holders below only keep their binding. All of their filling and click
     * wiring happens in onBindViewHolder.
     */
    inner class GarageHeaderHolder(val binding: GarageHeaderBinding): RecyclerView.ViewHolder(binding.root) {

    }

    inner class GalleryHeaderHolder(val binding: GalleryHeaderBinding): RecyclerView.ViewHolder(binding.root) {

    }

    inner class GalleryHeaderTextHolder(val binding: GalleryHeaderEmptytextBinding): RecyclerView.ViewHolder(binding.root) {

    }

    inner class GarageHeaderTextHolder(val binding: GarageHeaderEmptytextBinding): RecyclerView.ViewHolder(binding.root) {

    }

    inner class GalleryHolder(val binding: GalleryProfileItemBinding): RecyclerView.ViewHolder(binding.root) {

    }

    inner class PartsHeaderHolder(val binding: PartsHeaderBinding): RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Integer codes returned by getItemViewType and matched in onCreateViewHolder. They must stay
     * distinct and must not use -1, which marks unknown elements.
     */
    enum class ViewType(val type: Int) {
        VEHICLE(0), PART(1), GALLERY_HEADER(2), GALLERY(3), GARAGE_HEADER(4), PARTS_HEADER(5), GARAGE_HEADER_TEXT(6), GALLERY_HEADER_TEXT(
            7
        )
    }

    /**
     * Marker elements placed in the list to produce header rows. For example, PARTS maps to
     * PARTS_HEADER, which is code 5, and that yields a PartsHeaderHolder.
     */
    enum class HeaderType(val viewType: ViewType) {
        GARAGE(ViewType.GARAGE_HEADER), GALLERY(ViewType.GALLERY_HEADER), PARTS(ViewType.PARTS_HEADER), GARAGE_TEXT(
            ViewType.GARAGE_HEADER_TEXT
        ),
        GALLERY_TEXT(ViewType.GALLERY_HEADER_TEXT)
    }
}
