/*
 * Shows one fragment in a container and hides the current one, adding the target on first use and
 * showing it again on later switches. Fragments are added with their simple class name as tag.
 * Commits allow state loss, so a switch does not throw after the activity state is saved.
 */
package app.ui

import androidx.fragment.app.FragmentManager
import com.solderio.heart.blessing.fragment.BaseFragment

object FragmentSwitcher {
    @JvmStatic
    fun switchFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        currentFragment: BaseFragment?,
        to: BaseFragment
    ) {
        // Switching to the same instance does nothing.
        if (currentFragment === to) return


        // Any exception from building or committing is printed and swallowed, leaving the current
        // fragment as it was.
        try {
            val transaction = fragmentManager.beginTransaction()
            // A null or detached current fragment has nothing to hide, so only the target is added
            // or shown.
            if (currentFragment == null || !currentFragment.isAdded) {
                if (!to.isAdded) {
                    transaction.add(containerId, to, to.javaClass.getSimpleName())
                        .commitAllowingStateLoss()
                } else {
                    transaction.show(to).commitAllowingStateLoss()
                }
            } else {
                if (!to.isAdded) {
                    transaction.hide(currentFragment)
                        .add(containerId, to, to.javaClass.getSimpleName())
                        .commitAllowingStateLoss()
                } else {
                    transaction.hide(currentFragment).show(to)
                        .commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
