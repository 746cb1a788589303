/*
 * Shared static values: the suggested-apps JSON address read by the exit dialog, another remote
 * address, a fixed identifier string, and slider arrays left unassigned here.
 */
package app.allavan;

class Constant  {

    public static String AD_MAIN ="http://www.adhost.example/aghorifun/homeads/homeads.xml";

    public static String EXIT_APPS = "https://www.adhost.example/utilityapps/phototovideomaker/ads/exitdialog/exit.json";

     public static final String INTERTITIAL = "zzzzca-app-pub-3940256099942544/1033173712";

    public static String[] sliderimageUrls ;
    public static String[] slidermarketlink ;
    public static String[] sliderimagename ;
}
