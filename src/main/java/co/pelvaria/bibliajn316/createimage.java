package co.pelvaria.bibliajn316;

/** Only declared as a field type; nothing reaches it. */
public class createimage {
}
