// Stand-in for Minecraft's PacketByteBuf (class_2540), over a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public int readInt() {
        return buf.readInt();
    }

    public long readLong() {
        return buf.readLong();
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public class_2540 writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public class_2540 writeLong(long value) {
        buf.writeLong(value);
        return this;
    }

    public class_2540 writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public class_2960 method_10810() {
        return new class_2960(buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());
    }

    public class_2540 method_10812(class_2960 id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        // The length goes as a four-byte int here, while Minecraft's PacketByteBuf writes it as a
        // VarInt, so the bytes differ.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }
}
