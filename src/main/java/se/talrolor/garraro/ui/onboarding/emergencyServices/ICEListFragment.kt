/*
 * Shows the signed-in user's emergency contacts as a live list backed by a Firestore query. The
 * view is inflated in onCreateView. The adapter is built in onActivityCreated from the current
 * user's contacts query. Listening runs from onStart until onDestroyView. The host activity must
 * implement OnListFragmentInteractionListener. It is captured in onAttach and handed to the
 * adapter, so edit, delete and add taps reach it.
 */
package se.talrolor.garraro.ui.onboarding.emergencyServices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.data.services.EventService

class ICEListFragment : Fragment() {

    /**
     * Replaced in onCreate when arguments exist; a bundle without the key yields 0.
     */
    private var columnCount = 1

    private var listener: OnListFragmentInteractionListener? = null

    private lateinit var adapter: ContactsRecyclerViewAdapter
    private lateinit var manager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)

        // Find the recycler view
        recyclerView = view.findViewById(R.id.list)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if no user is signed in, so this fragment must only be shown after sign-in.
        val user = AuthManager.currentUser!!
        val query = FirestoreManager.getContactsQuery(user.uid)

        // Sets firebase options for the adapter and initializes it
        val options = FirestoreRecyclerOptions.Builder<IceModel>()
                .setQuery(query, IceModel::class.java)
                .build()

        manager = LinearLayoutManager(context)
        recyclerView.layoutManager = manager
        // onAttach has already run, so the adapter receives the host listener; clearing the field
        // in onDetach does not clear the adapter's own reference.
        adapter = ContactsRecyclerViewAdapter(listener, options)
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        EventService.setScreenName(EventScreen.addSafetyContactScreen)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing fast here ensures every tap callback has a host to go to.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Depends on onActivityCreated having run first, since the adapter is lateinit and only
        // assigned there.
        adapter.startListening()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.stopListening()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The empty default bodies let a host override only the callbacks it needs.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentEdit(item: IceModel) {}
        fun onListFragmentDelete(item: IceModel) {}
        fun onListFragmentAdd() {}
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(columnCount: Int): ICEListFragment {
            val fragment = ICEListFragment()
            val args = Bundle()
            args.putInt(ARG_COLUMN_COUNT, columnCount)
            fragment.arguments = args
            return fragment
        }
    }
}
