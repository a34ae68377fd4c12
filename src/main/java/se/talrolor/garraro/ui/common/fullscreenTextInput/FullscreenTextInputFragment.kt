/*
 * Shows a full-screen text editor that is opened with a starting text, title, hint and character
 * limit, and hands the edited text back to a Listener. Arguments from newInstance are read in
 * onCreate and pushed into FullscreenTextInputViewModel in setup. Every keystroke is mirrored into
 * the view model so its edited flag can be checked. The Done action and the Yes button of the
 * back-press dialog both call Listener.onSave and then pop the stack through the host's
 * ActivityCommunicator, so setListener must have been called before either runs. onStart and
 * onStop switch the window's soft-input mode between resize and pan.
 */
package se.talrolor.garraro.ui.common.fullscreenTextInput

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import se.talrolor.garraro.R
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.data.extensions.placeCursorToEnd
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.databinding.DefaultToolbarBinding
import se.talrolor.garraro.databinding.FullscreenTextInputFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.settings.SettingsActivity

class FullscreenTextInputFragment : Fragment(), BackPressHandler {

    private lateinit var binding: FullscreenTextInputFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var viewModel: FullscreenTextInputViewModel

    private lateinit var listener: Listener

    /**
     * Defaults apply only when the fragment has no arguments; newInstance always sets all four.
     */
    private var oldText: String = ""
    private var title: String  = ""
    private var hint: String  = ""
    private var maxCharacters: Int = 250

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            title = bundle.getString(TITLE)!!
            hint = bundle.getString(HINT)!!
            maxCharacters = bundle.getInt(MAX_CHARACTERS)
            oldText = bundle.getString(TEXT)!!
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fullscreen_text_input_fragment, container, false
        )
        // The cast throws ClassCastException unless the host activity implements
        // ActivityCommunicator.
        activityCommunicator = (activity as ActivityCommunicator)
        viewModel = ViewModelProvider(this)[FullscreenTextInputViewModel::class.java]

        setup()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        binding.input.requestFocus()
        binding.input.placeCursorToEnd()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun setup() {
        // The limit and old text go into the view model before the binding is attached, so the
        // layout sees them from the start. The edited flag stays false until the typed text
        // differs from oldText.
        viewModel.maxCharacters = maxCharacters
        viewModel.oldText = oldText
        viewModel.setInputText(oldText)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        setupEditText()
        setupToolbar()
    }

    private fun setupEditText() {
        binding.input.hint = hint
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change is posted to the view model, which updates inputTextSize and the
                // text that edited compares against oldText.
                viewModel.setInputText(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setupToolbar() {
        // In SettingsActivity the activity's own toolbar is reused and the fragment's toolbar is
        // hidden. In MainActivity the fragment's toolbar is used, and any other host gets no
        // toolbar setup.
        if (activity is SettingsActivity) {
           setupToolbar((activity as SettingsActivity).binding.settingsToolbar)
            binding.fullscreenTextInputToolbar.setHideToolbar(true)
        } else if(activity is MainActivity) {
            setupToolbar(binding.fullscreenTextInputToolbar)
        }
    }

    private fun setupToolbar(toolbar: DefaultToolbarBinding) {
        toolbar.title = title
        toolbar.hideAction = false
        toolbar.actionText = getString(R.string.Done)

        toolbar.setOnClickAction(
            SafeClickListener {
                // Done does nothing while the text still matches oldText; otherwise it saves and
                // leaves.
                if(viewModel.edited) {
                    viewModel.inputText.value?.let { listener.onSave(it) }
                    activityCommunicator.popStack()
                }
            })

        toolbar.setOnClickBack(
            SafeClickListener {
               activityCommunicator.onBackPressed()
            }
        )

    }


    override fun onBackPress() {
        // Unsaved changes open a dialog whose Yes button saves the text before popping; Cancel is
        // given no action of its own. An unedited editor is popped at once.
        if(viewModel.edited) {
            GarraroAlert.Builder(requireActivity())
                .setTitle(getString(R.string.changes_not_saved))
                .setDescription(getString(R.string.Are_you_sure_you_want_to_continue))
                .setPrimaryButton(getString(R.string.Yes)) {
                    viewModel.inputText.value?.let { listener.onSave(it) }
                    activityCommunicator.popStack()
                }
                .setSecondaryButton(getString(R.string.Cancel))
                .build().show()
        } else {
            activityCommunicator.popStack()
        }
    }

    override fun onStop() {
        super.onStop()
        // Restores pan mode so later screens don't inherit the resize mode set in onStart.
        hideKeyboard()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    companion object {
        private const val TITLE = "TITLE"
        private const val HINT = "HINT"
        private const val MAX_CHARACTERS = "MAX_CHARACTERS"
        private const val TEXT = "TEXT"

        /**
         * Packs all four values into the arguments Bundle so they survive fragment recreation and
         * are read back in onCreate.
         */
        fun newInstance(text: String, title: String, hint: String, maxCharacter: Int) =
            FullscreenTextInputFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(HINT, hint)
                    putInt(MAX_CHARACTERS, maxCharacter)
                    putString(TEXT, text)
                }
            }
    }


    interface Listener {
        fun onSave(input: String)
    }
}
