package art.pixai.pixai.ui.comp

// No-op default action for LoadFailedView.
private object LoadFailedViewAction : () -> Unit {
  /**
   * Being an object, every use shares one instance.
   */
  override fun invoke() {

  }
}
