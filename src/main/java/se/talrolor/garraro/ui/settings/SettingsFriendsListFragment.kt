/*
 * Lists the user's friends in settings, each with a safety tracking switch. onAttach picks up the
 * host's listeners, onCreateView binds the views and subscribes to the shared contacts view model,
 * and each emitted list is filtered to confirmed friends and rebuilt into a fresh adapter. A
 * toggled switch goes to the host's SetSubscribeListener when there is one; otherwise the fragment
 * changes the subscription itself.
 */
package se.talrolor.garraro.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.databinding.ContactsFriendRowItemBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.friends.UserViewHolder
import se.talrolor.garraro.ui.viewmodels.SharedContactsViewModel

class SettingsFriendsListFragment : Fragment() {

    private lateinit var recycler: RecyclerView
    private lateinit var manager: LinearLayoutManager
    private var adapter: RecyclerView.Adapter<UserViewHolder>? = null
    private lateinit var listener: FindFriendListener
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var placeholder: CardView
    /**
     * Both view models are scoped to the activity, so the contacts list is shared with other
     * fragments of the same activity.
     */
    private val model: SharedContactsViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Set in onAttach only when the host implements SetSubscribeListener; when it is unset,
     * toggles are handled inside this fragment.
     */
    lateinit var setSubscribeListener: SetSubscribeListener

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.settings_friends_list, container, false)
        // The host activity must implement ActivityCommunicator, or this cast throws
        // ClassCastException.
        activityCommunicator = activity as ActivityCommunicator

        recycler = view.findViewById(R.id.list)
        placeholder = view.findViewById(R.id.cardView2)

        manager = LinearLayoutManager(context)
        recycler.layoutManager = manager
        setupPlaceholder()

        // Register observer to receive friends list changes
        model.observeSafetyTrackingUsers()
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed. Only
        // entries with isFriends true are shown: for example, three entries with one pending
        // request yield two rows.
        model.friendModels.observe(viewLifecycleOwner) { list ->
            setAdapter(list.filter { it.isFriends }.toCollection(ArrayList()))
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports this screen under the safety contact screen name.
        EventService.setScreenName(EventScreen.settingsAddSafetyContactScreen)
    }

    private fun setAdapter(friendsList: ArrayList<FriendsModel>) {
        // An empty list shows the placeholder card that leads to friend search; a non-empty list
        // hides it.
        shouldShowFriendPlaceholder(friendsList.isEmpty())
        // A new adapter captures this snapshot of the list and replaces the previous adapter on
        // each emission, rather than updating it.
        adapter = object : RecyclerView.Adapter<UserViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
                val binding = ContactsFriendRowItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
                return UserViewHolder(binding)
            }

            override fun getItemCount(): Int = friendsList.size

            override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
                val model = friendsList[position]
                // The lambda receives the tapped checkbox and its new checked state.
                holder.bindToUser(model) { checkBox, isSafetyTrackingSubscriber ->
                    val currentUser = AuthManager.currentUser!!
                    val myUid = currentUser.uid
                    val model = friendsList[position]
                    if (this@SettingsFriendsListFragment::setSubscribeListener.isInitialized) {
                        if (!setSubscribeListener.toggleSubscribe(
                                        isSafetyTrackingSubscriber,
                                        model
                                )
                        )
                            // A false return from the host rejects the change, so the checkbox is
                            // flipped back to its previous state.
                            checkBox.isChecked = !isSafetyTrackingSubscriber
                    } else {
                        // With no host listener, the local flag is updated and the subscription to
                        // the other user in the friendship is switched, then the matching
                        // analytics event is logged.
                        model.isSafetyTrackingSubscriber = isSafetyTrackingSubscriber
                        if (isSafetyTrackingSubscriber) {
                            SafetyTrackingManager.shouldSubscribeToSafetyTracking(
                                    model.getOtherUser(myUid),
                                    true
                            )
                            EventService.logEvent(Event.safetyTrackingUserSwitchToggleOn)
                        } else {
                            SafetyTrackingManager.shouldSubscribeToSafetyTracking(
                                    model.getOtherUser(myUid),
                                    false
                            )
                            EventService.logEvent(Event.safetyTrackingUserSwitchToggleOff)
                        }
                    }
                }
            }
        }
        recycler.adapter = adapter
    }

    private fun setupPlaceholder() {
        // Tapping the placeholder asks the host to open friend search through FindFriendListener.
        placeholder.setOnClickListener {
            listener.onFindFriendClick()
        }
    }

    private fun shouldShowFriendPlaceholder(show: Boolean) {
        placeholder.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each listener is assigned only if the host context implements its interface.
        if (context is FindFriendListener) listener = context
        if (context is SetSubscribeListener) setSubscribeListener = context
    }

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFriendsListFragment()
    }
}
