package c.f.a.a;

/** Stand-in for PreviewSeekBar's PreviewBar (shrunk name f) and its preview listener (a_2). */
public interface f {
    interface a_2 {
        void e(f previewBar, int progress);

        void j(f previewBar, int progress);

        void p(f previewBar, int progress, boolean fromUser);
    }
}
