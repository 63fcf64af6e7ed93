package im.crisp.client.internal.channel;

/**
 * Holds Channel, an immutable wrapper of one name string that ChannelsFragment lists.
 */
public final class Channels {

    public static final class Channel {

        public final String name;

        public Channel(String name) {
            this.name = name;
        }
    }
}
