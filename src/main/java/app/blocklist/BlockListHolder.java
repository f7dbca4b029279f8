package app.blocklist;

public final class BlockListHolder {

  public final BlockListView2 presenter;

  /**
   * The presenter is fixed at construction and cannot be reassigned.
   */
  public BlockListHolder(BlockListView2 presenter) {
    this.presenter = presenter;
  }

}
