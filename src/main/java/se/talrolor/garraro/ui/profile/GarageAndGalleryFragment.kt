/*
 * Shows a user's garage and gallery as one scrolling list: vehicles, each followed by its
 * connected parts, then loose parts, then pictures. onCreate reads the user id from the arguments
 * and decides whether it belongs to another user. That choice selects where vehicles and parts
 * come from: the activity-wide CurrentUserViewModel or the parent fragment's
 * ViewingProfileViewModel. Each emission replaces the stored vehicle or part list, and
 * updateGarageList rebuilds the whole row list and a fresh GarageAdapter. Item clicks and the add
 * buttons reach the activity through ActivityCommunicator, which onAttach must set before any of
 * them run.
 */
package se.talrolor.garraro.ui.profile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.utils.IMAGE_CAPTURE_CODE
import se.talrolor.garraro.data.utils.OnImagePickedCallback
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.pickImage
import se.talrolor.garraro.databinding.GarageGalleryFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Holds the same key string that newInstance writes and onCreate reads.
 */
const val USER_UID = "USER_ID"

class GarageAndGalleryFragment : Fragment() {

    /**
     * Image bytes added by the camera or picker callbacks in selectImage; only this fragment
     * instance holds them.
     */
    private lateinit var galleryArray: ArrayList<ByteArray>
    private lateinit var vehicleArray: ArrayList<MCModel>
    private lateinit var partsArray: ArrayList<PartModel>
    private lateinit var binding: GarageGalleryFragmentBinding
    private lateinit var garageAdapter: GarageAdapter
    private lateinit var viewingProfileViewModel: ViewingProfileViewModel
    private lateinit var activityCommunicator: ActivityCommunicator
    private var tabActivityCommunicator: TabActivityCommunicator? = null
    private var rootFragment: RootFragment? = null
    private var userId: String? = null
    private var isOtherUser = false

    private val viewModel: CurrentUserViewModel by activityViewModels()

    /**
     * All three lists start empty, so updateGarageList can build a list before either LiveData has
     * emitted.
     */
    init {
        galleryArray = ArrayList()
        vehicleArray= arrayListOf()
        partsArray = arrayListOf()
    }

    companion object {
        /**
         * Shared by every instance of the fragment and keyed by object identity, not equals. It
         * records which MCModel objects already had their mileage converted. A vehicle object that
         * is emitted again, or shown by a second fragment, is not converted twice. Distinct but
         * equal objects are each converted once.
         */
        private val convertedVehicles: MutableSet<MCModel> = Collections.newSetFromMap(IdentityHashMap())

        fun newInstance(
            userId: String? = null,
        ) =
            GarageAndGalleryFragment().apply {
                val bundle = Bundle()
                bundle.putString("USER_ID", userId)
                arguments = bundle
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, userId stays null and isOtherUser stays false, so the current user's
        // data is shown.
        arguments?.let {
            userId = it.getString("USER_ID")
            isOtherUser = AuthManager.isOtherUser(userId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.garage_gallery_fragment,
            container,
            false
        )

        // The view model is scoped to the parent fragment, so this fragment shares the viewed
        // profile and its lists with the parent.
        if (parentFragment != null) {
            viewingProfileViewModel = ViewModelProvider(parentFragment!!)[ViewingProfileViewModel::class.java]
        }
        tabActivityCommunicator = activity as TabActivityCommunicator
        rootFragment = tabActivityCommunicator?.getCurrentRootFragment()
        // Attaches an adapter with an empty list right away. setupGarageList then fills it as the
        // LiveData sources emit.
        initAdapter()
        setupGarageList()
        return binding.root
    }

    private fun setupGarageList() {
        if (!isOtherUser) {
            // Observed on viewLifecycleOwner, so the observers are removed when the view is
            // destroyed and re-added with the next view.
            viewModel.currentUserVehicles.observe(viewLifecycleOwner, { it ->
                it.map {
                    // Mileage is rewritten on the model objects themselves in the user's distance
                    // unit, once per object. A missing mileage counts as 0.0.
                    if (convertedVehicles.add(it)) {
                        // The converted value is cut to a whole number by toLong, so any fraction
                        // is dropped.
                        it.mileage = convertLengthUnit(viewModel.getDistanceUnit(), it.mileage?.toDouble() ?: 0.0).toLong()
                    }
                }
                // The whole vehicle list is replaced and the rows are rebuilt together with the
                // latest parts list.
                vehicleArray = it
                updateGarageList()
            })
            viewModel.currentUserParts.observe(viewLifecycleOwner, {
                partsArray = it
                updateGarageList()
            })
        } else {
            viewingProfileViewModel.viewedProfileVehicles.observe(viewLifecycleOwner, { it ->
                it?.map {
                    if (convertedVehicles.add(it)) {
                        it.mileage = convertLengthUnit(viewModel.getDistanceUnit(), it.mileage?.toDouble() ?: 0.0).toLong()
                    }
                }
                vehicleArray = it
                updateGarageList()
            })
            viewingProfileViewModel.viewedProfileParts.observe(viewLifecycleOwner, {
                partsArray = it
                updateGarageList()
            })
        }
    }

     /**
      * Builds a flat list of header values, vehicles, parts and image byte arrays in display
      * order. For example, vehicles [A, B], part p1 connected to A, part p2 connected to nothing,
      * and no images give GARAGE, A, p1, B, PARTS, p2, GALLERY, GALLERY_TEXT.
      */
     fun updateGarageList() {
        val newList = arrayListOf<Any>()
        // GARAGE is always added. GARAGE_TEXT is added only when there are no vehicles.
        if (vehicleArray.isNotEmpty()) {
            newList.add(GarageAdapter.HeaderType.GARAGE)
        } else {
            newList.add(GarageAdapter.HeaderType.GARAGE)
            newList.add(GarageAdapter.HeaderType.GARAGE_TEXT)
        }
        newList.addAll(vehicleArray)
        // Each part is placed right after the vehicle it is connected to
        for (vehicleObj in vehicleArray) {
            for (part in partsArray) {
                if (vehicleObj.vehicleId == part.connectedToVehicleId) {
                    // indexOf uses equals, and each match is inserted directly after the vehicle.
                    // Several parts of one vehicle therefore appear in reverse order: p1 then p2
                    // of A gives A, p2, p1.
                    val index = newList.indexOf(vehicleObj)
                    newList.add(index + 1, part)
                }
            }
        }
        // Parts not connected to any vehicle go under their own header
        if (partsArray.intersect(newList).size < partsArray.size) {
            // The PARTS header is added once, and only if at least one part was not placed under a
            // vehicle.
            newList.add(GarageAdapter.HeaderType.PARTS)
        }
        // Unplaced parts are appended in partsArray order. contains uses equals, so parts already
        // placed are skipped.
        for (part in partsArray) {
            if (!newList.contains(part)) {
                newList.add(part)
            }
        }
        // The gallery follows the garage: its header, GALLERY_TEXT only when there are no
        // pictures, then the pictures taken or picked here.
        newList.add(GarageAdapter.HeaderType.GALLERY)
        if (galleryArray.isEmpty()) {
            newList.add(GarageAdapter.HeaderType.GALLERY_TEXT)
        }
        newList.addAll(galleryArray)
        // Every rebuild replaces the adapter instead of updating the existing one.
        initAdapter(newList)
    }

    /**
     * The first name is read from the viewed profile and is null while that LiveData has no value.
     */
    private fun initAdapter(newList: ArrayList<Any> = arrayListOf()) {
        garageAdapter = GarageAdapter(
            requireActivity(),
            newList,
            (viewingProfileViewModel.viewedProfile.value as UserModel?)?.firstName,
            isOtherUser,
            viewModel.getDistanceUnit(),
            object : GarageAndGalleryOnItemSelectedListener {
                // Opens VehicleFragment for the chosen vehicle full screen, sliding up on enter
                // and down on exit.
                override fun onVehicleEdit(vehicle: MCModel) {
                    activityCommunicator.navigateFullscreen(
                        VehicleFragment.newInstance(vehicle),
                        R.animator.slide_up, R.animator.slide_down
                    )
                }

                // Opens AddPartFragment filled with the chosen part, using the same slide
                // animations.
                override fun onPartEdit(part: PartModel) {
                    activityCommunicator.navigateFullscreen(
                        AddPartFragment.newInstance(part),
                        R.animator.slide_up, R.animator.slide_down
                    )
                }

                override fun onGalleryAddPress() {
                    selectImage()
                }

                override fun onGarageAddPress() {
                    selectVehicleOrAccessory()
                }
            }
        )
        binding.garageList.adapter = garageAdapter
        // Called right after the new adapter is attached, so the list redraws with the new rows.
        garageAdapter.notifyDataSetChanged()
    }

    /**
     * Offers camera, gallery or cancel. Each source registers a callback that appends non-null
     * bytes to galleryArray and rebuilds the list; a null byte array is ignored.
     */
    private fun selectImage() {
        val items = arrayOf<CharSequence>(
            getString(R.string.Take_photo),
            getString(R.string.gallery),
            getString(R.string.Cancel)
        )
        val builder = AlertDialog.Builder(context)
        builder.setItems(items) { dialog, item ->
            when (items[item]) {
                getString(R.string.Take_photo) -> {
                    // Registers the callback with the activity before the camera is started.
                    activityCommunicator.setImageCallback(object : OnImagePickedCallback {
                        override fun onSuccess(filePath: String, byteArray: ByteArray?) {
                            if (byteArray != null) {
                                galleryArray.add(byteArray)
                                updateGarageList()
                            }
                        }
                    })
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Started on the activity, not the fragment, so the result comes back to the
                    // activity under IMAGE_CAPTURE_CODE.
                    activity?.startActivityForResult(intent, IMAGE_CAPTURE_CODE)
                }
                getString(R.string.gallery) -> {
                    activityCommunicator.setImageCallback(object: OnImagePickedCallback {
                        override fun onSuccess(filePath: String, byteArray: ByteArray?) {
                            if (byteArray != null) {
                                galleryArray.add(byteArray)
                                updateGarageList()
                            }
                        }
                    })
                    pickImage(requireActivity())
                }
                getString(R.string.Cancel) -> dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Opens the add-vehicle screen or an empty AddPartFragment. Neither gets an argument, so each
     * starts as a new item.
     */
    private fun selectVehicleOrAccessory() {
        val items = arrayOf<CharSequence>(
            getString(R.string.Vehicle),
            getString(R.string.accessory),
            getString(R.string.Cancel)
        )
        val builder = AlertDialog.Builder(context)
        builder.setItems(items) { dialog, item ->
            when (items[item]) {
                getString(R.string.Vehicle) -> {
                    activityCommunicator.navigateFullscreen(
                        ProfileAddVehicleFragment(),
                        R.animator.slide_up, R.animator.slide_down
                    )
                }
                getString(R.string.accessory) -> {
                    activityCommunicator.navigateFullscreen(
                        AddPartFragment(),
                        R.animator.slide_up, R.animator.slide_down
                    )
                }
                getString(R.string.Cancel) -> dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * The host must implement ActivityCommunicator, otherwise a RuntimeException is thrown. This
     * is where activityCommunicator gets set, before any click handler can use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCommunicator) {
            activityCommunicator = context
        } else {
            throw RuntimeException("$context must implement ActivityCommunicator")
        }
    }
}
