package io.android.kernel.entity;

public class UseData {
    // The account's debug flag from the server; nothing sets it yet
    private static String ServerDEBUG = "false";
    private static boolean DEBUG;
    private static boolean HideESP;
    private static int GameServer;

    public static String getServerDEBUG() {
        return ServerDEBUG;
    }

    public static boolean getDEBUG() {
        return DEBUG;
    }

    public static void setDEBUG(boolean DEBUG) {
        UseData.DEBUG = DEBUG;
    }

    public static boolean getHideESP() {
        return HideESP;
    }

    public static void setHideESP(boolean HideESP) {
        UseData.HideESP = HideESP;
    }

    public static int getGameServer() {
        return GameServer;
    }

    public static void setGameServer(int GameServer) {
        UseData.GameServer = GameServer;
    }
}
