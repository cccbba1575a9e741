package uni.dcloud.io.kj_transparenteffect;

public final class R {
    private R() {}
}
