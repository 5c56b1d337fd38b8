/*
 * Runs a tiered luck converter that turns items from nine input slots into the output item mapped
 * by ConversionRegistry, scaling the count with the luck module in slot 0 and paying energy per
 * converted unit. Each server tick first flushes a pending-results buffer into output slots,
 * checks the module, then dispatches by tier: tier 1 converts one item after 60 ticks, tier 2
 * converts a batch from one slot after 200 ticks, and tier 3 converts from every input slot within
 * a single tick. Results always pass through outputBuffer before reaching slots 10 to 18, and
 * free-space checks count both. Progress, energy and tier reach the menu through ContainerData,
 * and the inventory, energy, progress and buffer are kept in NBT.
 */
package com.peldevan.luck_converter.blockentity;

import com.peldevan.luck_converter.Config;
import com.peldevan.luck_converter.block.ConverterBlock;
import com.peldevan.luck_converter.item.LuckModuleItem;
import com.peldevan.luck_converter.menu.ConverterMenu;
import com.peldevan.luck_converter.registry.ModBlockEntities;
import com.peldevan.luck_converter.util.ConversionRegistry;
import com.peldevan.luck_converter.util.LuckModuleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class ConverterBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Slot layout: 0 holds the module, 1 to 9 are inputs and 10 to 18 are outputs, giving 1 + 9 +
     * 9 = 19 slots.
     */
    public static final int SLOT_MODULE       = 0;
    public static final int SLOT_INPUT_START  = 1;
    public static final int SLOT_INPUT_END    = 9;
    public static final int SLOT_OUTPUT_START = 10;
    public static final int SLOT_OUTPUT_END   = 18;
    public static final int SLOT_COUNT        = 19;

    /**
     * Processing time in ticks for each tier (20 ticks = 1 second).
     */
    private static final int[] PROCESS_TIME = {0, 60, 200, 0};

    /**
     * Clamped to 1..3 in the constructor; it selects the tick method, the PROCESS_TIME entry and
     * the energy config values.
     */
    private final int tier;

    // ---- Инвентарь ----
    private final ItemStackHandler itemHandler;

    // ---- Энергия (mutable wrapper) ----
    private final MutableEnergyStorage energyStorage;

    /**
     * Shared across ticks and passed to ConversionRegistry.calculateOutputCount each time one
     * unit's output is rolled.
     */
    private final Random random = new Random();

    // ---- Состояние обработки ----
    private int progress = 0;
    /**
     * Set to the tier's process time while working, reset to 0 when idle, and fixed at 1 by tier
     * 3.
     */
    private int maxProgress = 0;
    private boolean isWorking = false;

    // ---- Буфер готовых результатов (не попали в output ещё) ----
    private final List<ItemStack> outputBuffer = new ArrayList<>();

    // ---- Данные для GUI (синхронизация через ContainerData) ----
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            // Index map for the menu: 0 progress, 1 maxProgress, 2 stored energy, 3 energy
            // capacity, 4 working flag as 1 or 0, 5 tier; getCount reports these 6.
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> energyStorage.getEnergyStored();
                case 3 -> energyStorage.getMaxEnergyStored();
                case 4 -> isWorking ? 1 : 0;
                case 5 -> tier;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // Only progress and maxProgress can be written; the other indices are derived from
            // energy storage, the flag or the final tier, so writes to them are ignored.
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
            }
        }

        @Override
        public int getCount() {
            return 6;
        }
    };

    /**
     * Takes the tier from the block when it is a ConverterBlock, otherwise uses tier 1, then
     * builds the inventory and an energy buffer sized from Config for that tier.
     */
    public ConverterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CONVERTER.get(), pos, state);

        int t = 1;
        if (state.getBlock() instanceof ConverterBlock cb) {
            t = cb.getTier();
        }
        // Example: a block reporting tier 5 yields 3 and tier 0 yields 1.
        this.tier = Math.max(1, Math.min(3, t));
        this.itemHandler = new ItemStackHandler(SLOT_COUNT) {
            @Override
            protected void onContentsChanged(int slot) {
                // Пометить BlockEntity для пересохранения и синхронизации с клиентом
                setChanged();
                // Only the server pushes the block update (UPDATE_ALL), so clients get the new
                // inventory.
                if (level != null && !level.isClientSide) {
                    // Block updates make the world request getUpdatePacket, so clients receive the
                    // full saved state, inventory included.
                    level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
                }
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Only luck modules fit the module slot, and getSlotLimit caps it at one item.
                if (slot == SLOT_MODULE) {
                    return stack.getItem() instanceof LuckModuleItem;
                }
                // Слоты входа — только те предметы, которые реально конвертируются
                // (зарегистрированы в ConversionRegistry).
                if (slot >= SLOT_INPUT_START && slot <= SLOT_INPUT_END) {
                    return ConversionRegistry.canConvert(stack);
                }
                if (slot >= SLOT_OUTPUT_START && slot <= SLOT_OUTPUT_END) {
                    // Output slots accept any item, so the handler's own insertItem in
                    // flushOutputBuffer is never refused by validation.
                    return true;
                }
                return false;
            }

            @Override
            public int getSlotLimit(int slot) {
                // Non-module slots allow 64, and the handler also limits by each item's own stack
                // size.
                return slot == SLOT_MODULE ? 1 : 64;
            }
        };

        int capacity = Config.getEnergyCapacity(tier);
        int receive = Config.getEnergyReceive(tier);
        // Extraction is limited only by capacity, reception by the tier's config rate; the
        // constructor then fills the buffer, and a later loadAdditional replaces that with the
        // saved amount.
        this.energyStorage = new MutableEnergyStorage(capacity, receive, capacity) {
            @Override
            public int receiveEnergy(int maxReceive, boolean simulate) {
                // Marks the entity changed only on a real, non-simulated receipt, so simulated
                // probes do not dirty it.
                int received = super.receiveEnergy(maxReceive, simulate);
                if (received > 0 && !simulate) {
                    ConverterBlockEntity.this.setChanged();
                }
                return received;
            }
        };
        // Изначально полный бак
        energyStorage.setEnergy(capacity);
    }

    // Хранилище энергии с прямой установкой и списанием значения
    private static class MutableEnergyStorage extends EnergyStorage {
        public MutableEnergyStorage(int capacity, int maxReceive, int maxExtract) {
            super(capacity, maxReceive, maxExtract);
        }

        public void setEnergy(int value) {
            // Clamps into 0..capacity; with capacity 50000, setEnergy(60000) stores 50000.
            this.energy = Math.max(0, Math.min(value, capacity));
        }

        /**
         * Списать энергию (внутренняя операция — без ограничения maxExtract,
         * потому что машина сама потребляет).
         */
        public boolean consume(int amount) {
            // All-or-nothing withdrawal that ignores maxExtract: with 30 FE stored, consume(40)
            // changes nothing and returns false.
            if (energy < amount) return false;
            energy -= amount;
            return true;
        }

    }

    public int getTier() {
        return tier;
    }

    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    public IEnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    public ContainerData getData() {
        return data;
    }

    /**
     * Полностью заправить БЭ.
     */
    public void fillEnergy() {
        // Tops the buffer up to capacity, then pushes a block update from the server so clients
        // see the new amount.
        energyStorage.setEnergy(energyStorage.getMaxEnergyStored());
        setChanged();
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    /**
     * Списать энергию; при успехе пометить BE изменённым.
     */
    private boolean consumeEnergy(int amount) {
        // Marks the entity changed only when the withdrawal succeeds.
        boolean ok = energyStorage.consume(amount);
        if (ok) setChanged();
        return ok;
    }

    public void drops() {
        // Copies every slot, module included, and every buffered result into a temporary container
        // so dropContents can spill them.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots() + outputBuffer.size());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.setItem(i, itemHandler.getStackInSlot(i));
        }
        // Buffered results are placed after the 19 slot copies, so they never overwrite slot
        // contents in the temporary container.
        for (int i = 0; i < outputBuffer.size(); i++) {
            inventory.setItem(itemHandler.getSlots() + i, outputBuffer.get(i));
        }
        Containers.dropContents(this.level, this.worldPosition, inventory);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, ConverterBlockEntity be) {
        // Static entry point with the ticker signature, delegating to the instance tick.
        be.tick();
    }

    // =======================================================================
    // MAIN TICK
    // =======================================================================

    private void tick() {
        // Conversion runs on the server only; clients get state through block updates and
        // ContainerData.
        if (level == null || level.isClientSide) return;

        // Flushing first moves results waiting from earlier ticks into any output space players
        // have freed since then.
        flushOutputBuffer();

        LuckModuleData module = getInstalledModule();
        if (module == null) {
            // Модуля нет или его уровень запрещён конфигом.
            resetProgress();
            return;
        }

        // Cost per converted item, scaled by the module's luck level and 0 when energy is
        // disabled.
        int energyCost = Config.getEnergyCost(module.luckLevel());

        // The tier is clamped to 1..3, so exactly one branch runs.
        switch (tier) {
            case 1 -> tickTier1(module, energyCost);
            case 2 -> tickTier2(module, energyCost);
            case 3 -> tickTier3(module, energyCost);
        }

        // Second flush moves results produced this tick into output slots right away.
        flushOutputBuffer();
    }

    // =======================================================================
    // TIER 1 — 1 item -> result count from module, 60t, ENERGY
    // =======================================================================

    private void tickTier1(LuckModuleData module, int energyCost) {
        // Tier 1 always works on the first input slot whose stack passes canConvert.
        int inputSlot = findFirstConvertibleInput();
        if (inputSlot < 0) {
            resetProgress();
            return;
        }

        ItemStack input = itemHandler.getStackInSlot(inputSlot);

        // The output count is rolled again every tick, so the item count produced is the roll from
        // the tick on which progress completes, capped by canFit.
        int desired = ConversionRegistry.calculateOutputCount(input, module, random);
        Item outputItem = ConversionRegistry.get(input.getItem())
                .map(c -> c.output())
                .orElse(null);
        if (outputItem == null) {
            resetProgress();
            return;
        }

        // freeSpaceFor also counts up to 64 stacks of buffer allowance, so with a 64-stack output
        // item this reaches 0 only when the output slots are full and the buffer already holds
        // 4096 of that item.
        int canFit = freeSpaceFor(outputItem);
        if (canFit <= 0) {
            // Входные предметы есть, но выводить некуда — не сбрасываем прогресс,
            // ставим работу на паузу. Прогресс не накручиваем, чтобы не тратить
            // время, пока слоты заполнены.
            isWorking = false;
            return;
        }
        int actualOut = Math.min(desired, canFit);

        // Energy must be present on every tick of the cycle but is charged only once, when the
        // item completes.
        if (energyStorage.getEnergyStored() < energyCost) {
            isWorking = false;
            return;
        }

        // 60 ticks per item, three seconds.
        maxProgress = PROCESS_TIME[1];
        isWorking = true;
        progress++;

        // On completion: charge the energy, remove one input item, buffer the results and restart
        // progress at 0.
        if (progress >= maxProgress) {
            consumeEnergy(energyCost);
            itemHandler.extractItem(inputSlot, 1, false);
            addToOutputBuffer(new ItemStack(outputItem, actualOut));
            progress = 0;
            setChanged();
        }
    }

    // =======================================================================
    // TIER 2 — whole stack per batch, 200t, ENERGY
    // =======================================================================

    private void tickTier2(LuckModuleData module, int energyCost) {
        // Tier 2 processes a batch from the first convertible input slot.
        int inputSlot = findFirstConvertibleInput();
        if (inputSlot < 0) {
            resetProgress();
            return;
        }

        ItemStack input = itemHandler.getStackInSlot(inputSlot);
        Item outputItem = ConversionRegistry.get(input.getItem())
                .map(c -> c.output())
                .orElse(null);
        if (outputItem == null) {
            resetProgress();
            return;
        }

        // Рассчитываем сколько предметов сможем обработать с учётом двух ограничений:
        //  1) энергия (стоимость за операцию × количество операций)
        //  2) свободное место в output-слотах
        // Игрок мог за эти тики вытащить предмет — тогда свободного места хватит на
        // меньшее количество операций, и мы адаптируем партию под реальные условия.
        int count = input.getCount();
        int canProcess = 0;     // сколько предметов-единиц реально обработаем
        int plannedOut = 0;     // суммарный выход по всем обрабатываемым единицам

        int free = freeSpaceFor(outputItem);

        // Распределяем входные предметы по партии
        for (int i = 0; i < count; i++) {
            // Each unit is rolled separately; the first unit that does not fit entirely is still
            // counted but truncated to the remaining space, and the loop stops. Example: free 10,
            // rolls 4, 4, 5 give plannedOut 4, 8, then 10 with the last unit truncated, so
            // canProcess is 3.
            int one = ConversionRegistry.calculateOutputCount(input, module, random);
            if (plannedOut + one <= free) {
                plannedOut += one;
                canProcess++;
            } else {
                // Предмет добавить некуда. Но если хотя бы часть результата влезет —
                // берём и его, но только частично (всё равно больше операций не будет
                //, кончилось место).
                int remain = free - plannedOut;
                if (remain > 0) {
                    plannedOut += remain;
                    canProcess++;
                }
                break;
            }
        }

        // No room at all: pause without resetting progress.
        if (canProcess <= 0) {
            // Свободного места нет — не сбрасываем прогресс, но не накручиваем.
            isWorking = false;
            return;
        }

        // Batch energy is the per-unit cost times the units planned.
        int totalEnergy = energyCost * canProcess;
        if (energyStorage.getEnergyStored() < totalEnergy) {
            // Энергии хватает ограниченно — обрабатываем то, на что хватит, пересчитав под лимит энергии
            canProcess = energyStorage.getEnergyStored() / Math.max(1, energyCost);
            if (canProcess <= 0) {
                isWorking = false;
                return;
            }
            // Пересчитываем plannedOut под обновлённый лимит
            plannedOut = 0;
            free = freeSpaceFor(outputItem);
            int processed = 0;
            // The reduced batch is rolled afresh, with the same truncate-and-stop rule as the
            // first pass.
            for (int i = 0; i < canProcess; i++) {
                int one = ConversionRegistry.calculateOutputCount(input, module, random);
                if (plannedOut + one <= free) {
                    plannedOut += one;
                    processed++;
                } else {
                    int remain = free - plannedOut;
                    if (remain > 0) { plannedOut += remain; processed++; }
                    break;
                }
            }
            canProcess = processed;
            totalEnergy = energyCost * canProcess;
            if (canProcess <= 0) {
                isWorking = false;
                return;
            }
        }

        // The batch is re-planned on every tick, while progress keeps counting, so the plan
        // charged and produced is the one from the tick that reaches 200.
        maxProgress = PROCESS_TIME[2];
        isWorking = true;
        progress++;

        if (progress >= maxProgress) {
            consumeEnergy(totalEnergy);
            // Removes exactly the units planned, possibly fewer than the whole stack.
            itemHandler.extractItem(inputSlot, canProcess, false);
            addToOutputBuffer(new ItemStack(outputItem, plannedOut));
            progress = 0;
            setChanged();
        }
    }

    // =======================================================================
    // TIER 3 — instant, all input slots, ENERGY
    // =======================================================================

    private void tickTier3(LuckModuleData module, int energyCost) {
        // Обрабатываем каждый слот отдельно.
        boolean didWork = false;

        // Tier 3 handles every input slot in the same tick with no progress delay.
        for (int slot = SLOT_INPUT_START; slot <= SLOT_INPUT_END; slot++) {
            ItemStack input = itemHandler.getStackInSlot(slot);
            if (input.isEmpty() || !ConversionRegistry.canConvert(input)) continue;

            Item outputItem = ConversionRegistry.get(input.getItem())
                    .map(c -> c.output())
                    .orElse(null);
            if (outputItem == null) continue;

            // Количество предметов во входном слоте
            int count = input.getCount();

            int free = freeSpaceFor(outputItem);
            // Skips slots whose output item has no room left.
            if (free <= 0) continue;

            // Сколько предметов-единиц реально сможем обработать с учётом
            // свободного места и энергии.
            int canProcess = 0;
            int plannedOut = 0;

            // Before each unit, stored energy must cover the cost of all units planned so far plus
            // this one, so the batch never exceeds what can be paid.
            for (int i = 0; i < count; i++) {
                // Энергия на следующую операцию
                if (energyStorage.getEnergyStored() < energyCost * (canProcess + 1)) break;

                int one = ConversionRegistry.calculateOutputCount(input, module, random);
                if (plannedOut + one <= free) {
                    plannedOut += one;
                    canProcess++;
                } else {
                    int remain = free - plannedOut;
                    if (remain > 0) {
                        plannedOut += remain;
                        canProcess++;
                    }
                    break;
                }
            }

            if (canProcess <= 0) continue;

            int totalEnergy = energyCost * canProcess;
            // A slot whose charge fails is skipped without removing its inputs.
            if (!consumeEnergy(totalEnergy)) continue;

            itemHandler.extractItem(slot, canProcess, false);
            addToOutputBuffer(new ItemStack(outputItem, plannedOut));
            didWork = true;
        }

        // Reports progress 1 of 1 on a tick that converted anything and 0 of 1 otherwise, since
        // there is no multi-tick cycle.
        isWorking = didWork;
        progress = didWork ? 1 : 0;
        maxProgress = 1;
        if (didWork) setChanged();
    }

    // =======================================================================
    // Вспомогательные методы
    // =======================================================================

    private void resetProgress() {
        // Only writes and marks changed when something differs, so idle ticks do not dirty the
        // entity every time.
        if (progress != 0 || isWorking) {
            progress = 0;
            maxProgress = 0;
            isWorking = false;
            setChanged();
        }
    }

    @Nullable
    private LuckModuleData getInstalledModule() {
        ItemStack stack = itemHandler.getStackInSlot(SLOT_MODULE);
        // Empty slot, a non-module item or a level the config forbids all yield null, which tick
        // treats as no module.
        if (stack.getItem() instanceof LuckModuleItem moduleItem) {
            LuckModuleData data = moduleItem.getModuleData();
            // Модуль не подходит по уровню — возвращаем null так же как «модуля нет»,
            // машина просто не работает со слишком сильными модулями.
            if (!Config.isModuleLevelAllowed(data.luckLevel())) {
                return null;
            }
            return data;
        }
        return null;
    }

    /**
     * Scans inputs 1 to 9 in order and returns -1 when none can be converted.
     */
    private int findFirstConvertibleInput() {
        for (int i = SLOT_INPUT_START; i <= SLOT_INPUT_END; i++) {
            ItemStack s = itemHandler.getStackInSlot(i);
            if (ConversionRegistry.canConvert(s)) return i;
        }
        return -1;
    }

    private ItemStack makeResult(ItemStack input, int count) {
        return ConversionRegistry.get(input.getItem())
                .map(c -> new ItemStack(c.output(), count))
                .orElse(ItemStack.EMPTY);
    }

    /**
     * Свободное место под указанный item во всех output-слотах + в outputBuffer
     * (буфер нужен потому что часть уже сконвертирована, но ещё не переложена).
     *
     * Берём стек-лимит conversion-выхода.
     */
    private int freeSpaceFor(Item outputItem) {
        int free = 0;
        // Empty output slots count a full stack of the output item, and slots holding the same
        // item without components count their remaining room; slots with any other item add
        // nothing.
        int maxStack = new ItemStack(outputItem).getMaxStackSize();
        for (int i = SLOT_OUTPUT_START; i <= SLOT_OUTPUT_END; i++) {
            ItemStack s = itemHandler.getStackInSlot(i);
            if (s.isEmpty()) {
                free += maxStack;
            } else if (ItemStack.isSameItemSameComponents(s, new ItemStack(outputItem))) {
                free += maxStack - s.getCount();
            }
        }
        // Учитываем outputBuffer — там уже ждут места
        int buffered = 0;
        for (ItemStack s : outputBuffer) {
            // Counts how much of this item already waits in the buffer.
            if (ItemStack.isSameItemSameComponents(s, new ItemStack(outputItem))) {
                buffered += s.getCount();
            }
        }
        // Жёсткий лимит буфера — 64 стаков × maxStack
        int bufferCap = maxStack * 64;
        // Adds the buffer allowance: for a 64-stack item the cap is 64 × 64 = 4096, so 100 already
        // buffered leaves 3996 more.
        free += Math.max(0, bufferCap - buffered);
        return free;
    }

    private void addToOutputBuffer(ItemStack stack) {
        // Empty results are ignored.
        if (stack.isEmpty()) return;
        // Сначала доливаем в уже имеющиеся стаки буфера, остаток — новыми стаками.
        for (ItemStack existing : outputBuffer) {
            if (ItemStack.isSameItemSameComponents(existing, stack)) {
                // Existing matching buffer stacks are topped up to their maximum before any new
                // stack is added.
                int max = existing.getMaxStackSize();
                int can = max - existing.getCount();
                if (can > 0) {
                    int move = Math.min(can, stack.getCount());
                    existing.grow(move);
                    stack.shrink(move);
                    if (stack.isEmpty()) { setChanged(); return; }
                }
            }
        }
        while (!stack.isEmpty()) {
            // Splits the remainder into full stacks, e.g. 150 of a 64-stack item becomes 64, 64
            // and 22.
            int take = Math.min(stack.getCount(), stack.getMaxStackSize());
            outputBuffer.add(stack.split(take));
        }
        setChanged();
    }

    private void flushOutputBuffer() {
        // Nothing to place when the buffer is empty.
        if (outputBuffer.isEmpty()) return;
        boolean changed = false;
        // Удаление во время обхода — через Iterator.remove().
        java.util.Iterator<ItemStack> it = outputBuffer.iterator();
        while (it.hasNext()) {
            ItemStack buf = it.next();
            if (buf.isEmpty()) { it.remove(); changed = true; continue; }
            for (int i = SLOT_OUTPUT_START; i <= SLOT_OUTPUT_END && !buf.isEmpty(); i++) {
                // Inserts a copy so the buffer entry shrinks only by what the slot actually took,
                // worked out from the leftover count.
                ItemStack leftover = itemHandler.insertItem(i, buf.copy(), false);
                int inserted = buf.getCount() - leftover.getCount();
                if (inserted > 0) {
                    buf.shrink(inserted);
                    changed = true;
                }
            }
            // Fully placed entries are removed; partly placed ones stay for later ticks.
            if (buf.isEmpty()) it.remove();
        }
        if (changed) setChanged();
    }

    /**
     * Проверка: можем ли положить result целиком прямо сейчас (учитывая буфер).
     */
    private boolean canInsertOutput(ItemStack result) {
        if (result.isEmpty()) return false;
        return freeSpaceFor(result.getItem()) >= result.getCount();
    }

    private void insertOutput(ItemStack result) {
        addToOutputBuffer(result);
        flushOutputBuffer();
    }

    // =======================================================================
    // MenuProvider
    // =======================================================================

    @Override
    public Component getDisplayName() {
        // Title shows the tier, e.g. "Luck Converter T2".
        return Component.literal("Luck Converter T" + tier);
    }

    @Override
    @Nullable
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The same ContainerData instance is handed to the menu so its six values can be synced to
        // the client.
        return new ConverterMenu(containerId, playerInventory, this, data);
    }

    // =======================================================================
    // NBT Save / Load
    // =======================================================================

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The handler and energy storage write themselves; progress, flag and tier are plain
        // values.
        tag.put("Inventory", itemHandler.serializeNBT(registries));
        tag.put("Energy", energyStorage.serializeNBT(registries));
        tag.putInt("Progress", progress);
        tag.putInt("MaxProgress", maxProgress);
        tag.putInt("Tier", tier);
        tag.putBoolean("IsWorking", isWorking);
        ListTag bufList = new ListTag();
        for (ItemStack s : outputBuffer) {
            // Empty buffer entries are not saved.
            if (!s.isEmpty()) {
                CompoundTag itemTag = new CompoundTag();
                // Компоненты не сохраняются — только id и количество
                // Buffer entries are stored as id and count only, so any components are not
                // restored.
                itemTag.putString("id", net.minecraft.core.registries.BuiltInRegistries.ITEM
                        .getKey(s.getItem()).toString());
                itemTag.putInt("count", s.getCount());
                bufList.add(itemTag);
            }
        }
        tag.put("OutputBuffer", bufList);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("Inventory")) {
            itemHandler.deserializeNBT(registries, tag.getCompound("Inventory"));
        }
        if (tag.contains("Energy")) {
            // Replaces the full-buffer default set in the constructor with the saved amount.
            energyStorage.deserializeNBT(registries, tag.get("Energy"));
        }
        // Missing keys read back as 0 or false, so an older save without them loads idle.
        progress = tag.getInt("Progress");
        maxProgress = tag.getInt("MaxProgress");
        isWorking = tag.getBoolean("IsWorking");
        // Cleared first so loading twice does not duplicate buffered results.
        outputBuffer.clear();
        if (tag.contains("OutputBuffer")) {
            ListTag bufList = tag.getList("OutputBuffer", net.minecraft.nbt.Tag.TAG_COMPOUND);
            for (int i = 0; i < bufList.size(); i++) {
                CompoundTag itemTag = bufList.getCompound(i);
                String id = itemTag.getString("id");
                int count = itemTag.getInt("count");
                net.minecraft.world.item.Item item = net.minecraft.core.registries.BuiltInRegistries.ITEM
                        .get(net.minecraft.resources.ResourceLocation.parse(id));
                // Entries that resolve to air, including unknown ids, or that carry a non-positive
                // count are dropped.
                if (item != null && item != net.minecraft.world.item.Items.AIR && count > 0) {
                    outputBuffer.add(new ItemStack(item, count));
                }
            }
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag is the full save without id and position metadata, so clients receive
        // inventory, energy and progress.
        return saveWithoutMetadata(registries);
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag, sent when the server calls sendBlockUpdated.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Кэп энергии через интерфейс IEnergyStorage.
     * Каждый BlockEntity возвращает свой EnergyStorage.
     */
    public static IEnergyStorage getEnergyCapability(ConverterBlockEntity be, @Nullable Direction side) {
        // The side is not consulted: every side exposes the same storage.
        return be.energyStorage;
    }
}
