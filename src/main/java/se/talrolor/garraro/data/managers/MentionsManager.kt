/*
 * Wraps a mentions helper bound to an edit text and turns its suggestion and query callbacks into
 * a live list of friends to suggest. Candidates are the available users minus those already
 * mentioned, matched by user id, so each inserted mention drops out of later suggestions. Initial
 * mentions are inserted at construction, and then the list is seeded empty.
 */
package se.talrolor.garraro.data.managers

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.Mentionable

class MentionsManager(
    context: Context?,
    editText: EditText?,
    private val availableUsers: List<Friend>,
    private val initialMentions: List<Friend> = emptyList(),
) {

    private val _searchedUsersResult = MutableLiveData<List<Friend>>()
    val searchedUsersResult: LiveData<List<Friend>> = _searchedUsersResult

    private var mentions: Mentions =
        Mentions.Builder(context = context, editText = editText)
            .suggestionsListener(object : SuggestionsListener {
                // When suggestions are hidden and the cursor sits right after a typed @, every
                // unmentioned user is still shown; any other hidden state clears the list, and
                // display being true posts nothing. For example, the text "hi @" with selectionEnd
                // 4 checks index 3, which is the @.
                override fun displaySuggestions(display: Boolean) {
                    with(editText) {
                        if (!display) {
                            val text = this?.text
                            if (!text.isNullOrBlank()) {
                                // The text was non-blank, so the edit text is non-null here, and a
                                // zero selectionEnd is excluded so that index selectionEnd - 1
                                // stays in range.
                                val selectionEnd = this!!.selectionEnd
                                if (selectionEnd != 0) {
                                    if (text[selectionEnd - 1].toString() == "@") _searchedUsersResult.postValue(
                                        getAvailableUsers()
                                    )
                                    else _searchedUsersResult.postValue(emptyList())
                                } else _searchedUsersResult.postValue(emptyList())
                            } else _searchedUsersResult.postValue(emptyList())
                        }
                    }
                }
            })
            .queryListener(object : QueryListener {
                override fun onQueryReceived(query: String) {
                    searchAvailableUsers(query = query)
                }
            })
            .highlightColor(R.color.colorPrimary)
            .build()

    init {
        if (initialMentions.isNotEmpty()) mentions.addMentions(initialMentions)
        // This is set synchronously so observers start from an empty list rather than from no
        // value.
        _searchedUsersResult.value = emptyList()
    }

    // --------- private functions ------------

    private fun getAvailableUsers(): List<Friend> {
        return buildList {
            availableUsers.forEach { friend ->
                @Suppress("UNCHECKED_CAST")
                val allMentions = (mentions.insertedMentions as? List<Friend>) ?: emptyList()
                if (allMentions.none { it.userId == friend.userId }) add(friend)
            }
        }
    }

    private fun searchAvailableUsers(query: String?) {
        val queryResult = buildList<Friend> {
            if (!query.isNullOrBlank()) {
                if (getAvailableUsers().isNotEmpty()) {
                    getAvailableUsers().forEach { user ->
                        if (user.username.lowercase(Locale.getDefault())
                                .contains(query, ignoreCase = true)
                        ) add(user)
                    }
                }
            }
        }
        _searchedUsersResult.postValue(queryResult)
    }

    // --------- public functions ------------

    fun closeSuggestions() {
        _searchedUsersResult.postValue(emptyList())
    }

    fun insertMention(mention: Mentionable) {
        mentions.insertMention(mention)
    }

    fun getAllMentions(): List<Any> {
        return mentions.insertedMentions
    }
}
