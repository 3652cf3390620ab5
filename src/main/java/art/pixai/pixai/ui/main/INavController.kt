/*
 * Contract for showing or hiding a bottom navigation view, implemented by MainActivity.
 */
package art.pixai.pixai.ui.main

interface INavController {

    fun hideNavigationView()
    fun showNavigationView()

}
