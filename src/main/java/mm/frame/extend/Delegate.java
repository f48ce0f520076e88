package mm.frame.extend;

/**
 * 委托类: what a screen sends its requests through (see BaseService).
 */
public interface Delegate {
}
