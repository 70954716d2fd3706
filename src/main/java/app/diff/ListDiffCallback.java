package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Sound;

import java.util.List;
import java.util.Objects;

/**
 * Compares an adapter's old and new lists: type 0 lists of Sound (same soundId), type 1 lists of
 * Anime (same animeId). Same items whose contents are equal are left as they are.
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    public final int type;
    public final List oldList;
    public final List newList;

    public ListDiffCallback(int type, List oldList, List newList) {
        this.type = type;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.get(oldItemPosition);
        Object newItem = newList.get(newItemPosition);
        if (type == 0) {
            return Objects.equals(((Sound) oldItem).getSoundId(), ((Sound) newItem).getSoundId());
        }
        return Objects.equals(((Anime) oldItem).getAnimeId(), ((Anime) newItem).getAnimeId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
