package bindings;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the product list screen (fragment_products_list5_g): the root and its offers list.
 */
public class ProductsListBinding {
    public final LinearLayout root;
    public final RecyclerView productsList;

    public ProductsListBinding(LinearLayout root, RecyclerView productsList) {
        this.root = root;
        this.productsList = productsList;
    }
}
