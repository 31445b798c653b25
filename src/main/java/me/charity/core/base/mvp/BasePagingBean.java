/*
 * Holds one page as plain data: a list, next-page, previous-page and nothing flags, and a total,
 * each set and read without checks. Callers must expect a null list when none was set.
 */
package me.charity.core.base.mvp;

import java.util.List;

/** One page of a paged list, as the server sends it. */
public class BasePagingBean<T> {
    private List<T> list;
    private boolean hasnextpage;
    private boolean hasprepage;
    private boolean nothing;
    private int total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean getHasnextpage() {
        return hasnextpage;
    }

    public void setHasnextpage(boolean hasnextpage) {
        this.hasnextpage = hasnextpage;
    }

    /**
     * A second reader of hasnextpage, so it always agrees with getHasnextpage.
     */
    public boolean hasNextPage() {
        return hasnextpage;
    }

    public boolean getHasprepage() {
        return hasprepage;
    }

    public void setHasprepage(boolean hasprepage) {
        this.hasprepage = hasprepage;
    }

    public boolean getNothing() {
        return nothing;
    }

    public void setNothing(boolean nothing) {
        this.nothing = nothing;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
