/*
 * Declares the method through which Hilt injects dependencies into a ProfileFriendList.
 */
package se.talrolor.garraro.ui.profile;

public interface ProfileFriendList_GeneratedInjector {
  void injectProfileFriendList(ProfileFriendList profileFriendList);
}
