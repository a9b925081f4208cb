package layaair.game.IMarket;

/** Stand-in for the game engine's runtime proxy: the host's side, which the engine stand-in only keeps. */
public interface IPluginRuntimeProxy {
}
