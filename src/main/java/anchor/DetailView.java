package anchor;

/**
 * The anchor detail page's view as its presenter holds it; DetailViewHolder is the implementation.
 */
public interface DetailView {
}
