// Stand-in for ijkplayer's native library loader type, written from the app's calls (no native code here).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
