package cymerel.com.viewworldmvc.bean;

/**
 * 收藏条目被滑动删除: position is the index the entry had in the list before removal.
 */
public class InterestingEvent {
    private int position;

    public InterestingEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
