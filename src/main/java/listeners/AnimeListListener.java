package listeners;

import character.CharacterClickListener;

/**
 * The anime detail's name for the character rows' click target: the same listener as
 * CharacterClickListener.
 */
public interface AnimeListListener extends CharacterClickListener {
}
